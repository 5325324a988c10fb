// Part of the stand-in backend server (stubs/server, test code; see README): not the real service.
package stubserver

/**
 * Every service group of the stand-in server; each backend part adds its groups to the list.
 */
object ServiceGroups {
    val all: List<ServiceGroup> = listOf(
        IdentityProviderGroup,
        AuthorizationGroup,
        CellphoneGroup,
        CommonGroup,
        WebLoginGroup,
        ProfileGroup,
        TrialGroup,
        BillingGroup,
        CrmGroup,
        NotificationGroup,
        PushNotificationLogGroup,
        Notification2Group,
        UserBehaviorGroup,
        FrontEndLoggerGroup,
        ActivityGroup,
        OceanGroup, MobileOceanGroup, NotesGroup, MediaGroup, VideoChannelGroup, ChatGroup, PortalGroup, ForumOceanGroup,
        RealTimeAfterMarketGroup,
        AdditionalInformationRevisitGroup,
        CustomGroupGroup,
        DtnoGroup,
        ChipGroup,
        CrawlSettingGroup,
        RealtimeFeedGroup,
        LogDataGroup,
        WhiteListGroup,
        TalkGroup,
        YoutubeGroup,
        ImagesGroup, PlaceholderImageGroup,
        VideoCmsGroup, LiveStatusGroup, PlaybackCollectorGroup, SdkLicenceGroup,
        AdminGroup,
    )

    fun reset() {
        Members.reset()
        market.reset()
        all.forEach { it.reset() }
    }
}
