/*
 * Decides whether a non-pro user should see an ad, either by a fixed rule per layout driven by the
 * app-entry count, or by a per-unit AdsModel config read from preferences. Both paths first return
 * false for a pro user: one whose stored activation expiry lies in the future or whose isPRO flag
 * is set. The config path then also requires a connected network, an active config, enough
 * sessions and enough whole days since the first recorded access.
 */
package app.ads2;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.galdevik.timer.Database.Models.AdsModel;

import java.util.Calendar;

import app.util.helpers.AppUtils;
import app.util.calendar.CalendarUtils;
import timer.data.TimerUtils;

public class AdsPolicy {

    /*
     * menos de 5 -> 1
     * 5 a 14 -> 2
     * 15+ -> 3
     */
    public static int getShowCount(Context context){
        int accessCount = new AccessCounter(context).getVezesQueEntrouApp();
        int response = 1;
        // The result is never below 1; for example 4 entries give 1, 5 give 2 and 15 give 3.
        if(accessCount < 5){
            response = 1;
        } else if (accessCount < 15){
            response = 2;
        } else {
            response = 3;
        }
        return response;
    }

    public static boolean shouldShowAd(Context context, int adLayout){

        //Checa se o usuário é pro
        long expirationMillis = AppUtils.getPrefLong(context,0,"data_codigo_ativacao",-1L);
        // An absent expiry defaults to -1, so this comparison fails and only the isPRO flag can
        // mark the user as pro.
        boolean isPro = Calendar.getInstance().getTimeInMillis() < expirationMillis;
        isPro = isPro || context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getBoolean("isPRO", false);

        if(isPro){
            return false;
        }

        // Layout 1 needs at least 5 entries (a count of 2). Layouts 2 and 3 pass for any non-pro
        // user because getShowCount never returns less than 1. Any other layout value returns
        // false.
        if(adLayout == 1 && 2 <= getShowCount(context)){
            return true;
        } else if (adLayout == 2 && 1 <= getShowCount(context)){
            return true;
        } else if (adLayout == 3 && 1 <= getShowCount(context)) {
            return true;
        }

        return false;

    }

    /**
     * Retorna verdadeiro se o anúncio deve ser mostrado ao usuário. Baseia-se na quantidade de dias
     * desde o primeiro acesso até o dias atual
     */
    public static boolean shouldShowAdByPolicy(Context context, String adUnitId){

        //Primeiro acesso
        long firstACCESS = CalendarUtils.getLong("FIRST_APP_ACCESS", context, TimerUtils.getStartOfDayMillis());

        SharedPreferences prefs = context.getSharedPreferences(adUnitId, Context.MODE_PRIVATE);
        // With no JSON stored for the unit, the default is a freshly serialized AdsModel, so the
        // gates below follow that model's default values.
        String configJson = prefs.getString(adUnitId, new Gson().toJson(new AdsModel()));
        AdsModel config = new Gson().fromJson(configJson, AdsModel.class);
        if(config == null) return false;

        //Checa se o usuário é pro
        long expirationMillis = AppUtils.getPrefLong(context,0,"data_codigo_ativacao",-1L);
        boolean isPro = Calendar.getInstance().getTimeInMillis() < expirationMillis;
        isPro = isPro || context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getBoolean("isPRO", false);

        if(isPro){
            return false;
        }

        boolean isConnected = false;
        try {
            // Any failure while getting the connectivity service or its network info counts as
            // offline.
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
            isConnected = activeNetwork != null && activeNetwork.isConnected();
        }catch (Exception e){
            isConnected = false;
        }

        if(!isConnected){
            return false;
        }

        if(!config.getActive()){
            return false;
        }

        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // The count comes from the package-named preferences file and defaults to 1 when absent.
        int numberOfAccess = sharedPreferences.getInt("NUMBER_OF_ACCESS", 1);

        if (numberOfAccess < config.getMinSessionsToShow()) {
            return false;
        }

        long secondACCESS = TimerUtils.getStartOfDayMillis();
        int differenceInDays = Integer.MAX_VALUE;
        // If either timestamp is negative, the difference stays Integer.MAX_VALUE, so the day rule
        // passes for any minimum.
        if(firstACCESS >= 0 && secondACCESS >= 0) {
            Calendar todayCal = Calendar.getInstance();
            todayCal.setTimeInMillis(firstACCESS);
            // Both calendars are pinned to 01:00 so only the dates differ. Rounding absorbs a
            // daylight-saving hour: a 23-hour span gives 0.96, which rounds to 1 day.
            todayCal.set(Calendar.HOUR_OF_DAY, 1);
            todayCal.set(Calendar.MINUTE, 0);
            todayCal.set(Calendar.SECOND, 0);
            todayCal.set(Calendar.MILLISECOND, 0);
            Calendar startCal = Calendar.getInstance();
            startCal.setTimeInMillis(secondACCESS);
            startCal.set(Calendar.HOUR_OF_DAY, 1);
            startCal.set(Calendar.MINUTE, 0);
            startCal.set(Calendar.SECOND, 0);
            startCal.set(Calendar.MILLISECOND, 0);

            //Calcula a diferença em dias entre as duas datas
            differenceInDays = Math.abs(Math.round((startCal.getTimeInMillis() - todayCal.getTimeInMillis()) / 1000f / 60f / 60f / 24f));
        }

        return differenceInDays >= config.getMinDaysToShow();
    }
}
