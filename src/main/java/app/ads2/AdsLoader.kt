package app.ads2

import android.content.Context
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.gson.Gson
import com.galdevik.timer.Database.Models.AdsModel
import e.i.d.u.f0.a0
import e.i.d.u.f0.k0
import e.i.d.u.f0.p0
import e.i.d.u.f0.q0
import e.i.d.u.h_2
import e.i.d.u.w
import e.i.d.u.x

/**
 * For each listed entry, reads its remote values and stores them as one JSON string. The entry's
 * c() value is both the preferences file name and the key, and the banner loaders read it back
 * under that name.
 */
class AdsLoader(private val configRepository: h_2, private val context: Context) : (x) -> Unit {
    override fun invoke(listAd: x) {
        for (remoteConfig: w in listAd) {
            val document: e.i.d.u.j_2 = configRepository.c(remoteConfig.c())
            val tcs: TaskCompletionSource<e.i.d.u.k_2> = TaskCompletionSource<e.i.d.u.k_2>()
            val tcs1: TaskCompletionSource<Any?> = TaskCompletionSource<Any?>()
            val trueBuilder: a0.a_2 = a0.a_2()
            trueBuilder.a = true
            trueBuilder.b = true
            trueBuilder.c = true

            val fetchTask = e.i.d.u.f0.t(e.i.d.u.l0.s.b, e.i.d.u.a_2(document, e.i.d.u.b_2(tcs, tcs1, 1)))
            val query = p0.a(document.a.b)
            document.b.i.b()
            val listenBuilder = q0(query, trueBuilder, fetchTask)

            e.i.d.u.f0.e_2(document.b.i, listenBuilder).also { startTask ->
                document.b.i.d.a(
                    e.i.d.u.l0.d_2(
                        startTask
                    )
                )
            }
            // Registration handle of the document listener; the snapshot itself arrives through tcs.
            val completionTask = k0(
                document.b.i, listenBuilder, fetchTask
            )
            e.i.b.b.a_2.n(null, completionTask)
            // tcs1 receives the registration handle only after the listener has been registered.
            tcs1.setResult(completionTask)

            tcs.task.addOnSuccessListener(SuccessCallbackWrapper {
                var allFloorIdKey = ""
                var highFloorIdKey = ""
                var mediumFloorIdKey = ""
                // Only these three names map to floor keys. Any other name keeps the keys as empty
                // strings.
                when (remoteConfig.c()) {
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
                // Only the three floor IDs have defaults. The other fields are cast without
                // fallback, so a missing or mistyped value throws inside this listener and nothing
                // is stored for this entry.
                val ads =
                    AdsModel(
                        it.a("active") as Boolean,
                        it.a(allFloorIdKey) as String? ?: "ca-app-pub-0000000000000000/0000000001",
                        it.a(highFloorIdKey) as String? ?: "ca-app-pub-0000000000000000/0000000002",
                        it.a(mediumFloorIdKey) as String? ?: "ca-app-pub-0000000000000000/0000000003",
                        it.a("ads_type") as String,
                        it.a("banner_id") as String,
                        it.a("min_days_to_show") as Long,
                        it.a("min_sessions_to_show") as Long
                    )
                val storeModel = Gson().toJson(ads)
                val sharedPref =
                    context.getSharedPreferences(remoteConfig.c(), Context.MODE_PRIVATE)
                with(sharedPref.edit()) {
                    putString(remoteConfig.c(), storeModel)
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background.
                    apply()
                }
            })
                .addOnFailureListener(DocumentFailureLogger(remoteConfig))
        }
    }

}
