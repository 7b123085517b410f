/*
 * Pages one BusLineRouteFragment per route id, passing the id under the "route_id" argument. Each
 * page title comes from the parallel array given to the constructor as colors. The page count
 * follows routeIds alone, so that title array needs at least as many entries. A separate direction
 * list set through setLines serves only getDirection lookups and refreshes the pager.
 */
package com.alnoria.android.transitfy.ui.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alnoria.android.transitfy.ui.fragment.BusLineRouteFragment;
import com.alnoria.android.transitfy.ui.model.BusDirectionViewModel;

import java.util.List;

public class BusLinePagerAdapter extends FragmentPagerAdapter {
    private String[] routeIds;
    private String[] titles;
    private List<BusDirectionViewModel> lines;

    public BusLinePagerAdapter(FragmentManager fm, String[] routeIds, String[] colors) {
        super(fm);
        this.routeIds = routeIds;
        // The array passed in as colors is kept and used as the page titles.
        this.titles = colors;
    }

    @Override
    public Fragment getItem(int position) {
        String routeId = routeIds[position];
        BusLineRouteFragment routeFragment = new BusLineRouteFragment();
        Bundle args = new Bundle();
        args.putString("route_id", routeId);
        routeFragment.setArguments(args);
        return routeFragment;
    }

    @Override
    public int getCount() {
        // A null id array gives zero pages instead of throwing.
        return routeIds != null ? routeIds.length : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    public void setLines(List<BusDirectionViewModel> lines) {
        this.lines = lines;
        notifyDataSetChanged();
    }

    public BusDirectionViewModel getDirection(int position) {
        // Throws until setLines has supplied a list, since lines starts out null.
        return lines.get(position);
    }

}
