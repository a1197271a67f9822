package io.nordadex.stadroid.onlinechat.presentation

import android.Manifest
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.webkit.CookieManager
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.exbito.app.R
import dagger.hilt.android.AndroidEntryPoint
import snackbar.showError
import snackbar.showMessage
import timber.log.Timber

/**
 * Hilt_OnlineChatFragment is the base class Hilt generates for this fragment, so injection happens
 * before its lifecycle methods run.
 */
@AndroidEntryPoint(Fragment::class)
class OnlineChatFragment : Hilt_OnlineChatFragment(R.layout.fragment_online_chat) {

    // Callback that receives the files picked by the user
    private var activeFileCallback: ValueCallback<Array<Uri>>? = null

    // Request code of the file chooser activity
    private val fileChooserRequestCode = 1

    private lateinit var chatUrl: String
    private lateinit var userAgent: String
    private lateinit var contentDisposition: String
    private lateinit var mimeType: String

    // The last file chooser request from the WebView
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private var fileChooserParams: WebChromeClient.FileChooserParams? = null

    private val viewCache = mutableMapOf<Int, View?>()

    /**
     * Only views that were found are cached. A lookup before the view exists returns null and is
     * retried on the next call.
     */
    fun findCachedView(id: Int): View? {
        viewCache[id]?.let { return it }
        val found = view?.findViewById<View>(id) ?: return null
        viewCache[id] = found
        return found
    }

    // Requests the permission needed to open the file chooser
    private val cameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            launchFileChooser() // If they say "OK", open the file picker!
        } else {
            activeFileCallback?.onReceiveValue(null) // If they say "No", tell the chat app we failed.
            activeFileCallback = null
            filePathCallback?.onReceiveValue(null)
            filePathCallback = null

        }
    }


    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == fileChooserRequestCode) {
            // If no chooser request is pending, the result is ignored. Otherwise the callback is
            // cleared whether or not an intent came back.
            val localCallback = activeFileCallback ?: return
            if (data != null) {
                val results = WebChromeClient.FileChooserParams.parseResult(resultCode, data)
                localCallback.onReceiveValue(results)
            } else {
                localCallback.onReceiveValue(null)
            }
            activeFileCallback = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().title = getString(R.string.online_chat)
        val webView = findCachedView(R.id.onlineChatWebView) as WebView
        webView.webViewClient = WebViewClient()
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.databaseEnabled = true
        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true
        webView.settings.builtInZoomControls = true
        webView.settings.setPluginState(WebSettings.PluginState.ON)
        webView.webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(
                webView: WebView?, filePath: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // 1. Save the file picker request
                this@OnlineChatFragment.filePathCallback = filePath
                // Both the callback and the params are kept because the picker may open later,
                // from the permission result, after this method has returned.
                this@OnlineChatFragment.fileChooserParams = fileChooserParams

                // 2. Check permissions
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Android 13+ needs Camera permission to use the file picker
                    if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        launchFileChooser() // Already allowed? Open the picker!
                        return true
                    } else {
                        cameraPermissionLauncher.launch(Manifest.permission.CAMERA) // Ask the user first!
                    }
                } else {
                    // Older versions need Storage permission
                    if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        launchFileChooser() // Already allowed? Open the picker!
                        return true
                    } else {
                        // The answer comes back through the same launcher, which opens the picker
                        // on a grant.
                        cameraPermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE) // Ask the user first!
                    }
                }

                // This is reached only when a permission prompt was launched. On a grant, the
                // picker opens from cameraPermissionLauncher.
                return true
            }
        }
        // Add the WebViewClient to handle the link opening
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // External links (http/https) are opened outside the WebView
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    openUrlInChrome(url) // If yes, send it to Chrome!
                    return true          // Return true to tell WebView: "We took care of this link."
                }
                return false // If it's something else, let WebView handle it normally.
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webView.webChromeClient?.onProgressChanged(webView, 0)
        }
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        // The download details go into fields because startDownload may run later, from the
        // storage permission result.
        webView.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            this.chatUrl = url
            this.userAgent = userAgent
            this.contentDisposition = contentDisposition
            this.mimeType =  mimetype
            // 1. Check if we have permission
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
                if (ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                    // We need permission! Ask the user.
                    storagePermissionLauncher.launch(permission)
                    return@setDownloadListener // Stop here for now
                }
            }

            // 2. If it's Android 10+ OR we already have permission, just start downloading!
            startDownload()
        }
        webView.loadUrl("https://go.crisp.chat/chat/embed/?website_id=YOUR_CRISP_WEBSITE_ID")
        // The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Back first walks the WebView's history. It leaves the fragment only at the
                    // first page.
                    if ((findCachedView(R.id.onlineChatWebView) as WebView).canGoBack()) {
                        (findCachedView(R.id.onlineChatWebView) as WebView).goBack()
                    } else {
                        findNavController().navigateUp()
                    }
                }
            }
        )
    }

    private fun openUrlInChrome(url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.setPackage("com.android.chrome")
            val activities: List<ResolveInfo> = requireActivity().packageManager
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            // An empty match list means Chrome is not installed.
            if (activities.size > 0) {
                startActivity(intent)
            } else {
                // Chrome is not available: let the system choose an app
                intent.setPackage(null)
                startActivity(intent)
            }
        } catch (e: ActivityNotFoundException) {
            // Only the case of no app at all for the link is caught here; it is logged.
            Timber.e("SentryLog: OnlineChatFragment.openUrlInChrome", e)
        }
    }

    fun launchFileChooser() {
        // 1. Clear any old requests that might be hanging around
        activeFileCallback?.onReceiveValue(null)
        activeFileCallback = null

        // 2. Save the new one
        activeFileCallback = filePathCallback

        // 3. Use the saved instructions to build the request!
        val allowedIntent = fileChooserParams?.createIntent()

        try {
            // Request code 1 routes the picked files back through onActivityResult.
            startActivityForResult(allowedIntent!!, fileChooserRequestCode)
        } catch (e: android.content.ActivityNotFoundException) {
            // No app can handle the chooser intent, so the pending callback is answered with no
            // files, cleared, and an error is shown.
            activeFileCallback?.onReceiveValue(null)
            activeFileCallback = null
            requireView().showError(getString(R.string.fail_open_file))
        }
    }

    // Asks for the permission to save downloaded files
    private val storagePermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            startDownload() // User said "Yes"? Start the download!
        } else {
            requireView().showError(getString(R.string.permission_denied_to_save_file))
        }
    }

    /**
     * This expects a download event to have set chatUrl, userAgent, contentDisposition and
     * mimeType first. Reading an unset lateinit field throws UninitializedPropertyAccessException.
     */
    fun startDownload() {
        // 1. Create a request to the DownloadManager service
        val request = DownloadManager.Request(chatUrl.toUri()).apply {
            // 2. Tell it what kind of file we are expecting
            setMimeType(mimeType)
            // Pass the cookies of the web page along with the request
            val cookies = CookieManager.getInstance().getCookie(chatUrl)
            // Sending the page's cookies and User-Agent lets the server treat this request like
            // the WebView session that offered the file.
            addRequestHeader("cookie", cookies)
            // Also send the same User-Agent as the WebView
            addRequestHeader("User-Agent", userAgent)
            // 3. Set the Notification text so the user knows what is happening
            setDescription(getString(R.string.downloading))
            // 4. Automatically figure out the correct filename
            setTitle(URLUtil.guessFileName(chatUrl, contentDisposition, mimeType))

            // 5. Let the media scanner index the file
            allowScanningByMediaScanner()

            // 6. Show a notification that stays after the download is done
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)

            // 7. Run the code to automatically guess the correct file name
            val fileName = URLUtil.guessFileName(chatUrl, contentDisposition, mimeType)

            // 8. Tell the DownloadManager exactly where to save it: The public Downloads folder
            setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        }

        // 9. Call the Android system to find the DownloadManager service
        val manager = requireActivity().getSystemService(android.content.Context.DOWNLOAD_SERVICE) as DownloadManager?
        manager?.enqueue(request) // This starts the download

        // 10. Tell the user that the download is running
        requireView().showMessage(getString(R.string.downloading))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This clears the cache so views from the destroyed layout are not returned once the view
        // is recreated.
        viewCache.clear()
    }
}
