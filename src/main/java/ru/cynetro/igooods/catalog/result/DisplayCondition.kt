package ru.cynetro.igooods.catalog.result

/**
 * The Kotlin side of [HomeBlock]: a Kotlin property cannot override the Java getter getType(),
 * so the block classes give their kind as [blockType], which getType() returns.
 */
abstract class DisplayCondition : HomeBlock() {
    protected abstract val blockType: BlockType

    override fun getType(): BlockType = blockType
}
