package com.dallaro.cmss.cbs.activity;

import android.support.v7.widget.RecyclerView;

import com.dallaro.cmss.cbs.R;
import com.dallaro.cmss.cbs.TestSupport;
import com.dallaro.cmss.cbs.bean.HomeMenuBean;
import com.dallaro.cmss.cbs.fragment.HomeFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void ordinaryUserReachesMainWithHomePermissions() {
        TestSupport.api();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, TestSupport.loginAsOrdinaryUser()).setup().get();
        final RecyclerView grid = main.findViewById(R.id.home_Rv);
        final List<HomeMenuBean> menus = ((BaseQuickAdapter) grid.getAdapter()).getData();
        TestSupport.idleUntil(() -> menus.get(0).isPermission());
        assertFalse(menus.get(1).isPermission());
        assertTrue(menus.get(2).isPermission());
        assertFalse(menus.get(3).isPermission());
    }
}
