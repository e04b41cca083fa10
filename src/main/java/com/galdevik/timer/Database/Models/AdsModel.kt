package com.galdevik.timer.Database.Models

/**
 * One ad unit's settings from the Firestore `admob` collection, kept as JSON in the preferences
 * named after the document. With nothing stored, the unit is on and shown from the first session.
 */
data class AdsModel(
    val active: Boolean = true,
    val ads_id_all_floor: String? = null,
    val ads_id_high_floor: String? = null,
    val ads_id_medium_floor: String? = null,
    val ads_type: String? = null,
    val banner_id: String? = null,
    val minDaysToShow: Long = 0,
    val minSessionsToShow: Long = 0
)
