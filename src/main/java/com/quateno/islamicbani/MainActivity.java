/*
 * Starts on the author list and swaps the content between the three list fragments. Each menu
 * choice replaces the fragment in R.id.container with a new instance. The toolbar takes the shared
 * colour from Constant.
 */
package com.quateno.islamicbani;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.ralvano.util.Constant;

/**
 * Main screen: hosts the author list, the category list or the favourites, switched from the
 * toolbar's menu.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTheme runs before setContentView so the inflated views take Constant.theme.
        setTheme(Constant.theme);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.app_name));
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(Constant.color);
        // On recreation, such as a rotation, the fragment manager restores the fragment that was
        // showing. Adding authors again would replace the user's choice.
        if (savedInstanceState == null) {
            show(new AuthorList_Fragment());
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_authors:
                show(new AuthorList_Fragment());
                return true;
            case R.id.menu_categories:
                show(new CategoryList_Fragment());
                return true;
            case R.id.menu_favourites:
                show(new Favorite_Fragment());
                return true;
            default:
                // Items not handled here go to the platform, which returns false for them.
                return super.onOptionsItemSelected(item);
        }
    }

    private void show(Fragment fragment) {
        // replace removes whatever fragment is in the container, so only one list is ever shown
        // there.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
