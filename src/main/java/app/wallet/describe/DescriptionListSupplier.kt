package app.wallet.describe

/**
 * Lists the primary description, the one under migration if any, and one entry per keyed description.
 */
internal class DescriptionListSupplier(private val descriptor: MigrationDescriptor) : () -> Array<String> {
    override fun invoke(): Array<String> {
        return mutableListOf<String>().apply {
            add(descriptor.primary.description)
            descriptor.underMigration?.let { add("under-migration:${it.description}") }
            // Keyed entries follow byKey iteration order, after the primary and under-migration
            // entries.
            descriptor.byKey.forEach { (k, v) -> add("@$k:${v.description}") }
        }.toTypedArray()
    }
}
