/*
 * Mutable holder whose defaults let a read before setup give empty values rather than null: a
 * blank access token, an identity token of "{}", app id 0, the Android platform and an empty
 * domain url. The fields are not synchronized, and each getter returns whatever was last set.
 */
package com.privovio.backend2.base.model.setting;

import com.privovio.backend2.base.model.request.AccessToken;
import com.privovio.backend2.base.model.request.IdentityToken;

/**
 * What every backend call reads: the member's tokens, the app and the server. The app fills it at
 * start and the login library after each login; callers use both the property and the getter form.
 */
public class Setting {
    /**
     * A blank token, so isEmpty() is true until login sets one.
     */
    private AccessToken accessToken = new AccessToken("");
    private String refreshToken = "";
    /**
     * "{}" is not split into three parts, so it parses as an empty JSON object, and memberGuid and
     * memberId read as "" while isNewUser reads false.
     */
    private IdentityToken identityToken = new IdentityToken("{}");
    /**
     * Stays 0 until the app sets it, and 0 is then sent as appId in request bodies.
     */
    private int appId;
    private String clientId = "";
    private Platform platform = Platform.Android.INSTANCE;
    private String appVersion = "";
    private int appVersionCode;
    /**
     * The Retrofit singleton reads this when it is first built, so it must hold a full base url
     * before any service is created.
     */
    private String domainUrl = "";

    public AccessToken getAccessToken() { return accessToken; }

    public void setAccessToken(AccessToken accessToken) { this.accessToken = accessToken; }

    public String getRefreshToken() { return refreshToken; }

    public void setRefreshToken(String refreshToken) { this.refreshToken = refreshToken; }

    public IdentityToken getIdentityToken() { return identityToken; }

    public void setIdentityToken(IdentityToken identityToken) { this.identityToken = identityToken; }

    public int getAppId() { return appId; }

    public void setAppId(int appId) { this.appId = appId; }

    public String getClientId() { return clientId; }

    public void setClientId(String clientId) { this.clientId = clientId; }

    public Platform getPlatform() { return platform; }

    public void setPlatform(Platform platform) { this.platform = platform; }

    public String getAppVersion() { return appVersion; }

    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }

    public int getAppVersionCode() { return appVersionCode; }

    public void setAppVersionCode(int appVersionCode) { this.appVersionCode = appVersionCode; }

    public String getDomainUrl() { return domainUrl; }

    public void setDomainUrl(String domainUrl) { this.domainUrl = domainUrl; }
}
