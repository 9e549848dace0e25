/*
 * Groups a banner list with its resolution; both fields are nullable.
 */
package com.tutorial.myrobot.home.model

data class BannerResponse(
    var bannerList: List<Banner>? = null,
    var resolution: String? = null)
