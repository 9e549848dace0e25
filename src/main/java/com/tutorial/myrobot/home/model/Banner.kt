/*
 * Holds one banner's image URL and id, both of which may be null.
 */
package com.tutorial.myrobot.home.model

data class Banner(
    var bannerUrl: String? = null,
    var id: String? = null)
