/*
 * Copies remote ad settings from a document store into local preferences. When invoked with a
 * query result, it fetches the document with the same id from configRepository for each returned
 * document. On success it builds an AdsModel whose three floor unit ids come from field names
 * chosen by that id, with built-in ids used where a field is absent. The model is saved as JSON
 * through an asynchronous apply, and failures go to DocumentFailureLogger. Each fetch runs on its
 * own, so the writes land in whatever order the fetches complete.
 */
package app.ads2

import android.content.Context
import com.google.gson.Gson
import com.galdevik.timer.Database.Models.AdsModel
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QueryDocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot

/**
 * For each listed entry, reads its remote values and stores them as one JSON string. The entry's
 * document id is both the preferences file name and the key, and the banner loaders read it back
 * under that name.
 */
class AdsLoader(private val configRepository: CollectionReference, private val context: Context) : (QuerySnapshot) -> Unit {
    override fun invoke(listAd: QuerySnapshot) {
        for (remoteConfig: QueryDocumentSnapshot in listAd) {
            val document = configRepository.document(remoteConfig.id)

            document.get().addOnSuccessListener(SuccessCallbackWrapper { it: DocumentSnapshot ->
                var allFloorIdKey = ""
                var highFloorIdKey = ""
                var mediumFloorIdKey = ""
                // Picks the field names that hold this entry's three floor unit ids; the exit
                // banner entry uses the shorter app_exit prefix, not its full id.
                when (remoteConfig.id) {
                    "app_open" -> {
                        allFloorIdKey = "app_open_all_floor"
                        highFloorIdKey = "app_open_high_floor"
                        mediumFloorIdKey = "app_open_medium_floor"
                    }
                    "app_main_banner" -> {
                        allFloorIdKey = "app_main_banner_all_floor"
                        highFloorIdKey = "app_main_banner_high_floor"
                        mediumFloorIdKey = "app_main_banner_medium_floor"
                    }
                    "app_exit_banner" -> {
                        allFloorIdKey = "app_exit_all_floor"
                        highFloorIdKey = "app_exit_high_floor"
                        mediumFloorIdKey = "app_exit_medium_floor"
                    }
                    else -> {

                    }
                }
                // The elvis fallbacks apply when a floor field is absent or null; the other fields
                // are cast without a fallback, so each must hold a value of the cast type.
                val ads =
                    AdsModel(
                        it.get("active") as Boolean,
                        it.get(allFloorIdKey) as String? ?: "ca-app-pub-0000000000000000/0000000001",
                        it.get(highFloorIdKey) as String? ?: "ca-app-pub-0000000000000000/0000000002",
                        it.get(mediumFloorIdKey) as String? ?: "ca-app-pub-0000000000000000/0000000003",
                        it.get("ads_type") as String,
                        it.get("banner_id") as String,
                        it.get("min_days_to_show") as Long,
                        it.get("min_sessions_to_show") as Long
                    )
                val storeModel = Gson().toJson(ads)
                // Each entry gets its own preferences file named by its id, so writes for
                // different entries never overwrite each other.
                val sharedPref =
                    context.getSharedPreferences(remoteConfig.id, Context.MODE_PRIVATE)
                with(sharedPref.edit()) {
                    putString(remoteConfig.id, storeModel)
                    apply()
                }
            })
                .addOnFailureListener(DocumentFailureLogger(remoteConfig))
        }
    }

}
