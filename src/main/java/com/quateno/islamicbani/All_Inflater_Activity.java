/*
 * Shows the quotes passed in through the launching Intent as swipeable pages, starting at the
 * index in the POSITION extra, and lets the user share, copy or favorite the quote in view.
 * currentPosition is the shared state: the page-change listener rewrites it during swipes, and the
 * share, copy and favorite actions all read it to pick the quote from arrayList. Favorite state is
 * kept in DatabaseHandler by quote id; FirstFav reads it to set the favorite button icon, while
 * AddtoFav and RemoveFav write it and flip the icon. The pager adapter inflates a page per quote
 * on demand and removes it when the pager drops it.
 */
package com.quateno.islamicbani;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvano.favorite.DatabaseHandler;
import com.ralvano.favorite.Pojo;
import com.ralvano.item.ItemQuotes;
import com.ralvano.util.Constant;
import com.ralvano.util.Methods;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;

import java.util.ArrayList;
import java.util.List;

public class All_Inflater_Activity extends AppCompatActivity {


    ClipboardManager clipboardManager;
    ViewPager viewPager;
    ArrayList<ItemQuotes> arrayList;
    CustomPagerAdapter customPagerAdapter;
    TextView txtmaintext;
    Animation anislidedown;
    FloatingActionButton fcopy, fabshare, fabfav;
    /**
     * Index into arrayList of the quote the action buttons act on; seeded from the POSITION extra,
     * then overwritten while swiping.
     */
    private int currentPosition = 0;
    FloatingActionsMenu rightLabels;
    private static int TOTAL_TEXT;
    public DatabaseHandler db;
    /**
     * Scratch copies of the quote being added or removed; each favorite action reassigns them, so
     * they only hold the latest one.
     */
    String Quote_Id, Quote_Text, QuoteAuthor_Name;
    Methods methods;
    private LinearLayout linearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the inflated layout picks it up.
        setTheme(Constant.theme);
        setContentView(R.layout.alllist_inflater_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.app_name));
        setSupportActionBar(toolbar);
        // The support action bar exists here because the toolbar was installed on the line before;
        // the up arrow it enables is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setBackgroundColor(Constant.color);
        methods = new Methods(this);
        methods.forceRTLIfSupported(getWindow());
        methods.setStatusColor(getWindow(), toolbar);
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // This empty list is replaced below by the Intent's list; the adapter reads the arrayList
        // field on every call, so it sees the replacement even though it is built first.
        arrayList = new ArrayList<ItemQuotes>();
        viewPager = findViewById(R.id.view_pager_extended);
        customPagerAdapter = new CustomPagerAdapter(this);

        rightLabels = findViewById(R.id.right_labels);
        fabshare = findViewById(R.id.fab_share);
        fabfav = findViewById(R.id.fab_fav);
        fcopy = findViewById(R.id.fab_copy);
        setFabColors();

        linearLayout = findViewById(R.id.adView);
        if (Methods.personalization_ad) {
            Methods.showPersonalizedAds(linearLayout, this);
        } else {
            Methods.showNonPersonalizedAds(linearLayout, this);
        }

        db = new DatabaseHandler(getApplicationContext());
        Intent i = getIntent();
        currentPosition = i.getIntExtra("POSITION", 0);
        // The caller must supply the list as a Serializable ArrayList plus a start index inside
        // it; without the array extra arrayList becomes null and the size() call below throws.
        arrayList = (ArrayList<ItemQuotes>) i.getSerializableExtra("array");
        // Last valid index, e.g. 10 quotes give 9.
        TOTAL_TEXT = arrayList.size() - 1;

        // Sets the favorite icon for the starting quote; it needs both db and arrayList, so it
        // must come after both are assigned.
        FirstFav();

        viewPager.setAdapter(customPagerAdapter);
        // Jumping to the start page only works once the adapter is attached, hence this order.
        viewPager.setCurrentItem(currentPosition, true);
        viewPager.getAdapter().notifyDataSetChanged();
        viewPager.setOffscreenPageLimit(0);
        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            // i is the index of the leftmost page currently showing, which equals the settled page
            // once a swipe ends; the favorite icon is re-read from the database on every scroll
            // callback, not just on selection.
            public void onPageScrolled(int i, float v, int i1) {
                currentPosition = i;
                changePreviewText(i);
                FirstFav();
            }

            public void onPageSelected(int i) {
            }

            public void onPageScrollStateChanged(int state) {
                Log.e("scroll", "PageScrollStateChanged");
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);


        fabshare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Plain-text ACTION_SEND holding the current quote, a blank line, then the app
                // name and a store listing link built from this package name; no chooser is
                // wrapped around it.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, arrayList.get(currentPosition).getQuotes() + "\n\n" + getResources().getString(R.string.app_name) + " - https://play.google.com/store/apps/details?id=" + getPackageName());
                intent.setType("text/plain");
                startActivity(intent);
                // After the action, an expanded menu is collapsed when the tested point lies
                // outside its on-screen bounds; both branches return, so nothing else runs.
                if (rightLabels.isExpanded()) {
                    Rect outRect = new Rect();
                    rightLabels.getGlobalVisibleRect(outRect);
                    if (!outRect.contains(v.getRight(), v.getRight())) {
                        rightLabels.collapse();
                        return;
                    }
                    return;
                }
            }
        });

        fabfav.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int pos = currentPosition;
                Quote_Id = arrayList.get(pos).getQID();
                List<Pojo> contacts = db.getFavRow(Quote_Id);
                // Toggle: no stored row for this id means add; a first row whose id matches means
                // remove; a row with any other id changes nothing.
                if (contacts.size() == 0) {
                    AddtoFav(pos);
                } else if (contacts.get(0).getPId().equals(Quote_Id)) {
                    RemoveFav(pos);
                }

                if (rightLabels.isExpanded()) {
                    Rect outRect = new Rect();
                    rightLabels.getGlobalVisibleRect(outRect);
                    if (!outRect.contains(v.getRight(), v.getRight())) {
                        rightLabels.collapse();
                        return;
                    }
                    return;
                }
            }
        });

        fcopy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                copyQuote();
            }
        });


    }

    /**
     * Puts the current quote's text on the clipboard as plain text; "text" is only the clip label,
     * not the content.
     */
    private void copyQuote() {
        ClipData clip = ClipData.newPlainText("text", arrayList.get(currentPosition).getQuotes());
        clipboardManager.setPrimaryClip(clip);
        Toast.makeText(this, getString(R.string.quote_copied), Toast.LENGTH_SHORT).show();
    }

    /**
     * Stores id, text and author name of the quote at pos, then shows the filled icon; pos is
     * assumed to be the quote in view, since the icon is shared by all pages.
     */
    public void AddtoFav(int pos) {
        Quote_Id = arrayList.get(pos).getQID();
        Quote_Text = arrayList.get(pos).getQuotes();
        QuoteAuthor_Name = arrayList.get(pos).getAname();
        db.AddtoFavorite(new Pojo(Quote_Id, Quote_Text, QuoteAuthor_Name));
        Toast.makeText(getApplicationContext(), getString(R.string.added_fav), Toast.LENGTH_SHORT).show();
        fabfav.setIcon(R.mipmap.fav_hover);
    }

    public void RemoveFav(int pos) {
        Quote_Id = arrayList.get(pos).getQID();
        // Only the id is passed, so removal is keyed by quote id alone.
        db.RemoveFav(new Pojo(Quote_Id));
        Toast.makeText(getApplicationContext(), getString(R.string.removed_fav), Toast.LENGTH_SHORT).show();
        fabfav.setIcon(R.mipmap.fav);
    }

    /**
     * Same lookup as the favorite button but without writing: filled icon when the current quote
     * has a stored row, outline icon when it has none.
     */
    public void FirstFav() {
        String qid = arrayList.get(this.currentPosition).getQID();
        List<Pojo> contacts = db.getFavRow(qid);
        if (contacts.size() == 0) {
            fabfav.setIcon(R.mipmap.fav);
        } else if (contacts.get(0).getPId().equals(qid)) {
            fabfav.setIcon(R.mipmap.fav_hover);
        }
    }

    /**
     * Only records and logs the position; the preview text itself is not touched.
     */
    public void changePreviewText(int position) {
        this.currentPosition = position;
        Log.d("Main", "Current position: " + this.currentPosition);
    }

    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // The up arrow behaves like the back button, returning to whatever screen launched
            // this one.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Inner class so it can read the activity's arrayList; every page is a fresh inflation of
     * layout_viewpager showing one quote.
     */
    class CustomPagerAdapter extends PagerAdapter {
        LayoutInflater mLayoutInflater;
        Context mContext;

        CustomPagerAdapter(Context context) {
            this.mContext = context;
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public int getCount() {
            // Follows the size of arrayList at call time, so it reflects the list read from the
            // Intent.
            return arrayList.size();
        }

        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough.
            return view == object;
        }

        public Object instantiateItem(ViewGroup container, int position) {

            // Inflated with attachToRoot false, then ll is added and returned, so destroyItem
            // later removes exactly the view that was added.
            View itemView = mLayoutInflater.inflate(R.layout.layout_viewpager, container, false);
            LinearLayout ll = itemView.findViewById(R.id.ll_viewpager);
            // The field is overwritten for each page built, so it ends up holding only the most
            // recently created page's text view.
            txtmaintext = itemView.findViewById(R.id.text_maintext);
            anislidedown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slidedown);
            // The slide-down animation replays whenever a page is created, including when the
            // pager recreates one that was dropped.
            txtmaintext.startAnimation(anislidedown);
            txtmaintext.setText(arrayList.get(position).getQuotes());
            container.addView(ll, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return ll;
        }

        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }


    /**
     * Applies Constant.color, the same color used for the toolbar, to the menu's cache background
     * and each of the three buttons.
     */
    private void setFabColors() {
        rightLabels.setDrawingCacheBackgroundColor(Constant.color);
        fabshare.setColorNormal(Constant.color);
        fabfav.setColorNormal(Constant.color);
        fcopy.setColorNormal(Constant.color);
    }

}
