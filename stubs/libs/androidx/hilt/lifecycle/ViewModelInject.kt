// Stand-in for androidx.hilt:hilt-lifecycle-viewmodel (not served): the constructor annotation the code
// names; the injection itself is in the tree's generated Hilt code.
package androidx.hilt.lifecycle

@Target(AnnotationTarget.CONSTRUCTOR)
@Retention(AnnotationRetention.BINARY)
annotation class ViewModelInject
