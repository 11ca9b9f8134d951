package com.syrolor.resumecreator;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResumeListTest {

    @Test
    public void emptyListShowsItsMessage() {
        ResumeList list = Robolectric.buildActivity(ResumeList.class).setup().get();
        TextView noData = list.findViewById(R.id.tv_no_data);
        assertEquals(View.VISIBLE, noData.getVisibility());
        assertEquals(list.getString(R.string.no_resume_list), noData.getText().toString());
    }
}
