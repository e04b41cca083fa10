/*
 * An empty activity marked deprecated. It adds nothing to AppCompatActivity.
 */
package com.galdevik.timer.ActivityTreinoEmExecucao;

import androidx.appcompat.app.AppCompatActivity;

@Deprecated
public class TreinoEmExecucaoActivity extends AppCompatActivity {
}
