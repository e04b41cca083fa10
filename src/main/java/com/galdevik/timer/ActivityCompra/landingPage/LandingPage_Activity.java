/*
 * On create, it builds two lists: a horizontal row of proposal cards and a vertical list of three
 * user opinions.
 */
package com.galdevik.timer.ActivityCompra.landingPage;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdevik.timer.R;

import java.util.ArrayList;

import app.landing.CommentAdapter;
import app.landing.ProposalAdapter;
import app.login.config.ConfigHolder;

/**
 * Landing page of the premium version: the three proposal cards (each opens the plans screen or
 * explains itself) and the users' opinions from Remote Config.
 */
public class LandingPage_Activity extends AppCompatActivity implements ProposalAdapter.ProposalListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing_page);

        RecyclerView proposals = findViewById(R.id.recyclerView_propostas);
        proposals.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The activity is passed twice, as context and as the ProposalListener it implements, so
        // card taps come back to this class.
        proposals.setAdapter(new ProposalAdapter(this, this));

        ArrayList<CommentAdapter.Comment> comments = new ArrayList<>();
        // Opinion i is paired with author i by building both key names from the same counter, so
        // keys _1 to _3 must exist in pairs in Remote Config. Every comment gets the same default
        // user icon.
        for (int i = 1; i <= 3; i++) {
            comments.add(new CommentAdapter.Comment(ConfigHolder.config.getString("FR_LANDING_PAGE_OPINIAO_" + i),
                    ConfigHolder.config.getString("FR_LANDING_PAGE_AUTOR_" + i), R.drawable.ic_default_user));
        }
        RecyclerView opinions = findViewById(R.id.recyclerView_opinioes);
        opinions.setLayoutManager(new LinearLayoutManager(this));
        opinions.setAdapter(new CommentAdapter(this, comments));
    }
}
