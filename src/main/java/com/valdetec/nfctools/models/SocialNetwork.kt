package com.valdetec.nfctools.models

/**
 * A profile's URL is the base URL, "/" and the user name.
 */
enum class SocialNetwork(val fullBaseUrl: String, val shortBaseUrl: String) {
    FACEBOOK("https://www.facebook.com", "https://fb.com"),
    INSTAGRAM("https://www.instagram.com", "https://instagr.am"),
    TWITTER("https://twitter.com", "https://x.com"),
    YOUTUBE("https://www.youtube.com", "https://youtube.com"),
    LINKEDIN("https://www.linkedin.com/in", "https://linkedin.com/in"),
    GITHUB("https://www.github.com", "https://github.com"),
}
