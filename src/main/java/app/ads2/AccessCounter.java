/*
 * Reads the integer stored under "KEY_VEZES_ENTROU" in the private "VARIAVEIS_CONFG" preferences,
 * returning 0 when the key is absent or a NullPointerException occurs.
 */
package app.ads2;

import android.content.Context;
import android.content.SharedPreferences;

public class AccessCounter {

    public Context context;

    public AccessCounter(Context context){
        this.context = context;
    }

    public int getVezesQueEntrouApp(){
        int i = 0;
        try{
            SharedPreferences pref = this.context.getSharedPreferences("VARIAVEIS_CONFG", Context.MODE_PRIVATE);
            i = pref.getInt("KEY_VEZES_ENTROU", 0);
        } catch (NullPointerException e){
        }

        return i;
    }

}
