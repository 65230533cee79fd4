/*
 * Supplies the two pages of the home-visit form to a pager: general data at position 0 and visit
 * reason at position 1. Both fragments are created in the constructor and kept in mFragments, so
 * getItem hands back the same instances and getFragments exposes them read-only. The page count
 * comes from the constructor argument, not from the list size.
 */
package br.com.nordatix.acsmobile.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import br.com.nordatix.acsmobile.fragment.VisitaDomiciliarDadosGeraisFragment;
import br.com.nordatix.acsmobile.fragment.VisitaDomiciliarMotivoVisitaFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VisitaDomiciliarCadastrarPageAdapter extends FragmentStatePagerAdapter {
    private int mNumOfTabs;
    private List<Fragment> mFragments;

    public VisitaDomiciliarCadastrarPageAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        mNumOfTabs = NumOfTabs;
        mFragments = new ArrayList<>();

        this.mFragments.add(0, new VisitaDomiciliarDadosGeraisFragment());
        this.mFragments.add(1, new VisitaDomiciliarMotivoVisitaFragment());
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        try {
            // A stored fragment is returned directly; a position past the list's end throws
            // IndexOutOfBoundsException and falls through to create a new page.
            fragment = mFragments.get(position);
            if (fragment != null) {
                return fragment;
            }
        } catch (IndexOutOfBoundsException e) {
            fragment = null;
        }

        switch (position) {
            case 0:
                fragment = new VisitaDomiciliarDadosGeraisFragment();
                break;
            case 1:
                fragment = new VisitaDomiciliarMotivoVisitaFragment();
                break;
        }

        // Inserting at position shifts any later entries one place to the right.
        mFragments.add(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }

    public List<Fragment> getFragments() {
        // A read-only view of the live list, so fragments that getItem adds later also show up
        // through it.
        return Collections.unmodifiableList( mFragments );
    }
}
