/*
 * Checks that the main menu, reached through Host.mainMenu after picking Greek or English, shows
 * the entertainment, phones and info screens in that language. Each test opens the three screens
 * in turn on one activity: open() runs a menu handler, commits its fragment transaction, drains
 * the main looper and returns the view of whatever fragment now holds R.id.container. Group
 * headers are read through the list's adapter, so all groups count, while rows are read from the
 * list's laid-out children after tap() expands a group.
 */
package com.calmetix.vaggelis.imisithessaloniki.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.calmetix.vaggelis.imisithessaloniki.Host;
import com.calmetix.vaggelis.imisithessaloniki.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs under Robolectric because mainMenu builds real activities and runs DataFetcher; each test
 * can wait up to 60 s for the menu.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    /** Runs a menu handler and returns the root view of the screen it shows in the container. */
    private View open(mainactiviti menu, Runnable handler) {
        handler.run();
        // Commits the handler's fragment change at once, so findFragmentById sees the new screen
        // rather than the previous one.
        menu.getFragmentManager().executePendingTransactions();
        // Runs what the main looper has queued before the view is read.
        shadowOf(Looper.getMainLooper()).idle();
        // If the handler put nothing new in the container, the previous screen's view is returned.
        Fragment screen = menu.getFragmentManager().findFragmentById(R.id.container);
        return screen.getView();
    }

    /** The texts of the rows the list shows, top to bottom. */
    private List<String> rows(ExpandableListView list) {
        // Only the children currently laid out are read, so the list's indexes count from the
        // first row shown, not from the adapter's first item; a row that is not a TextView would
        // throw ClassCastException.
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++)
            texts.add(((TextView) list.getChildAt(i)).getText().toString());
        return texts;
    }

    /** The headers of all groups, as the list's adapter draws them. */
    private List<String> groups(ExpandableListView list) {
        List<String> texts = new ArrayList<String>();
        // getGroupView with a null convertView and isExpanded false builds each header fresh, so
        // groups off screen are included as well.
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++)
            texts.add(((TextView) list.getExpandableListAdapter().getGroupView(i, false, null, list)).getText().toString());
        return texts;
    }

    /** Taps the header of the group, as the user does, and lets the list lay out again. */
    private void tap(ExpandableListView list, int group) {
        // The flat position counts the rows of any expanded groups above. getChildAt counts from
        // the first visible row, hence the subtraction: group 3 with nothing expanded above is
        // flat position 3, and with row 0 at the top it is child 3.
        int position = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group));
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position,
                list.getItemIdAtPosition(position));
        // Lets the list lay out the rows of the group it just expanded.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void greekMenuOpensEntertainmentPhonesAndInfoInGreek() {
        final mainactiviti menu = Host.mainMenu("GR");

        ExpandableListView fun = (ExpandableListView) open(menu, () -> menu.entertainmentSelected(null)).findViewById(R.id.lvExp);
        assertEquals(Arrays.asList("ΧΑΛΚΙΔΙΚΗ", "ΠΕΛΛΑ", "ΣΕΡΡΕΣ", "ΚΙΛΚΙΣ", "ΠΙΕΡΙΑ", "ΗΜΑΘΙΑ", "ΘΕΣΣΑΛΟΝΙΚΗ"), groups(fun));
        // Expands ΚΙΛΚΙΣ, the fourth group, with no group above it open.
        tap(fun, 3);
        assertTrue(fun.isGroupExpanded(3));
        // Rows 3 to 5 are the header, its single child and the next header, so ΚΙΛΚΙΣ has exactly
        // one entry.
        assertEquals(Arrays.asList("ΚΙΛΚΙΣ", "Προτεινόμενα μέρη για διασκέδαση είναι το Κιλκίς,το Πολύκαστρο και η Γουμένισσα.", "ΠΙΕΡΙΑ"),
                rows(fun).subList(3, 6));

        // Replaces the entertainment screen in the same container, so the list is looked up again
        // from the new view.
        ExpandableListView phones = (ExpandableListView) open(menu, () -> menu.phonesSelected(null)).findViewById(R.id.lvExp);
        assertEquals(Arrays.asList("ΤΗΛΕΦΩΝΑ ΑΜΕΣΗΣ ΑΝΑΓΚΗΣ", "ΧΑΛΚΙΔΙΚΗ", "ΠΕΛΛΑ", "ΣΕΡΡΕΣ", "ΚΙΛΚΙΣ", "ΠΙΕΡΙΑ", "ΗΜΑΘΙΑ",
                "ΘΕΣΣΑΛΟΝΙΚΗ"), groups(phones));
        // Opening the first group puts its children right after it; each child joins a service
        // name and its number with a newline.
        tap(phones, 0);
        assertEquals(Arrays.asList("ΤΗΛΕΦΩΝΑ ΑΜΕΣΗΣ ΑΝΑΓΚΗΣ", "ΚΕΝΤΡΟ ΑΜΕΣΗΣ ΒΟΗΘΕΙΑΣ\nΤηλ:166", "ΑΜΕΣΗ ΕΠΕΜΒΑΣΗ\nΤηλ:100",
                "ΠΥΡΟΣΒΕΣΤΙΚΗ\nΤηλ:199", "\"Ευρωπαϊκός αριθμός έκτακτης ανάγκης\"\nΤηλ:112"), rows(phones).subList(0, 5));

        // The info screen is a single text view; only its opening words are compared.
        TextView info = (TextView) open(menu, () -> menu.infoSelected(null)).findViewById(R.id.txtinfoapp);
        assertTrue(info.getText().toString().startsWith("Πρόκειται για μια εφαρμογή της Περιφέρειας Κεντρικής Μακεδονίας"));
    }

    @Test
    public void englishMenuOpensEntertainmentPhonesAndInfoInEnglish() {
        final mainactiviti menu = Host.mainMenu("EN");

        ExpandableListView fun = (ExpandableListView) open(menu, () -> menu.entertainmentSelected(null)).findViewById(R.id.lvExp);
        assertEquals(Arrays.asList("CHALKIDIKI", "PELLA", "SERRES", "KILKIS", "PIERIA", "IMATHIA", "THESSALONIKI"), groups(fun));
        // Same tap as in the Greek test: KILKIS is group 3 with nothing expanded above it.
        tap(fun, 3);
        assertEquals(Arrays.asList("KILKIS", "Recommended places for entertainment are Kilkis, Polikastro and Goumenissa.", "PIERIA"),
                rows(fun).subList(3, 6));

        ExpandableListView phones = (ExpandableListView) open(menu, () -> menu.phonesSelected(null)).findViewById(R.id.lvExp);
        assertEquals(Arrays.asList("IMMEDIATE TELEPHONES", "CHALKIDIKI", "PELLA", "SERRES", "KILKIS", "PIERIA", "IMATHIA", "THESSALONIKI"),
                groups(phones));
        tap(phones, 0);
        assertEquals(Arrays.asList("IMMEDIATE TELEPHONES", "Center for Emergency Care\n166", "Emergency Services\u00a0\n100",
                "Fire Department\n199", "European emergency number\n112"), rows(phones).subList(0, 5));

        TextView info = (TextView) open(menu, () -> menu.infoSelected(null)).findViewById(R.id.txtinfoapp);
        // Matches only the opening words of the English info text.
        assertTrue(info.getText().toString().startsWith("It is an application of Region of Central Macedonia"));
    }
}
