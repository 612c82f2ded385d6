/*
 * Robolectric tests of DataBinderMapperImpl. Inflating through DataBindingUtil checks that a known
 * layout yields its binding class with views bound and that a platform layout gives null; direct
 * calls check that getDataBinder rejects a root whose tag is missing or names another layout, and
 * that getLayoutId turns a tag back into a layout id.
 */
package com.calterix.klkaold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calterix.klkaold.databinding.FragmentMainLiveBindingImpl;
import com.fhrj.swsjdt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {
    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
    private final DataBinderMapperImpl mapper = new DataBinderMapperImpl();

    @Test
    public void knownLayoutGivesItsBindingWithItsViews() {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_main_live, null, false);
        assertTrue(binding instanceof FragmentMainLiveBindingImpl);
        // A non-null recyclerView shows the layout's views were bound, not only that the class
        // matched.
        assertNotNull(((FragmentMainLiveBindingImpl) binding).recyclerView);
    }

    @Test
    public void rootWithAnotherOrNoTagThrows() {
        View view = new View(RuntimeEnvironment.getApplication());
        // An untagged root throws; a root tagged for activity_main throws IllegalArgumentException
        // when fragment_map is asked for, so the tag is checked against the requested layout.
        assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, view, R.layout.fragment_map));
        view.setTag("layout/activity_main_0");
        assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, view, R.layout.fragment_map));
    }

    @Test
    public void unknownLayoutGivesNull() {
        // simple_list_item_1 carries no binding tag, so the result is null rather than an
        // exception.
        assertNull(DataBindingUtil.inflate(inflater, android.R.layout.simple_list_item_1, null, false));
    }

    @Test
    public void tagsMapBackToLayouts() {
        assertEquals(R.layout.activity_radar, mapper.getLayoutId("layout/activity_radar_0"));
        // Only suffix 0 is known for activity_radar; another suffix and null both map to 0, the
        // value for no layout.
        assertEquals(0, mapper.getLayoutId("layout/activity_radar_1"));
        assertEquals(0, mapper.getLayoutId(null));
    }
}
