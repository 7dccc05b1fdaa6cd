/*
 * Shows the progress notes screen: it inflates its layout, binds the toolbar and installs it as
 * the action bar with an up arrow.
 */
package com.seltador.gamebacklogapp.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltador.gamebacklogapp.R;

public class ProgressNotesActivity extends AppCompatActivity {

  @BindView(R.id.commentListToolbar)
  Toolbar commentListToolbar;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.fullscreen_dialog_commentlist);
    // Binding must follow setContentView, because the toolbar is looked up in the layout just set.
    ButterKnife.bind(this);

    commentListToolbar.setTitle("Progress Notes");
    setSupportActionBar(commentListToolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
  }

}
