package com.quateno.islamicbani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.ralvano.favorite.Au_Cat_DatabaseHandler;
import com.ralvano.item.Item_AuthorList_Activity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class AuthorPathTest extends AppTest {

    @Test
    public void authorListComesFromTheServerAndIsCached() throws Exception {
        MainActivity main = startApp();
        ListView list = main.findViewById(R.id.listView);
        List<String> authors = Arrays.asList("Rumi", "Al-Ghazali", "Ibn Sina");
        assertEquals(authors, rows(list, R.id.text_special_item));
        List<Item_AuthorList_Activity> cached = new Au_Cat_DatabaseHandler(app()).getAllData();
        assertEquals(3, cached.size());
        assertEquals("Ibn Sina", cached.get(2).getAuthorName());
    }
}
