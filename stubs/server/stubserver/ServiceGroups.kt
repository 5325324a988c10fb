package stubserver

/**
 * Every service group of the stand-in server; each backend part adds its groups to the list.
 */
object ServiceGroups {
    val all: List<ServiceGroup> = listOf(
        AdminGroup,
        RealtimeFeedGroup,
        LogDataGroup,
    )

    fun reset() {
        Members.reset()
        all.forEach { it.reset() }
    }
}
