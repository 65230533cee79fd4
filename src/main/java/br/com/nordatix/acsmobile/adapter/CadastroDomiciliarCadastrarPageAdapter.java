/*
 * Serves the three pages of the home registration form. Its constructor builds one fragment for
 * each of positions 0, 1 and 2 and keeps them in mFragments. getItem returns the stored fragment
 * when one exists and otherwise builds one for that position and records it. The page count comes
 * from the constructor argument, not from the list.
 */
package br.com.nordatix.acsmobile.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import br.com.nordatix.acsmobile.fragment.CadastroDomiciliarCondicaoMoradiaFragment;
import br.com.nordatix.acsmobile.fragment.CadastroDomiciliarFamiliaFragment;
import br.com.nordatix.acsmobile.fragment.CadastroDomiciliarLocalizacaoFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CadastroDomiciliarCadastrarPageAdapter extends FragmentStatePagerAdapter {

    private int mNumOfTabs;
    private List<Fragment> mFragments;

    public CadastroDomiciliarCadastrarPageAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;

        this.mFragments = new ArrayList<Fragment>();
        mFragments.add(0, new CadastroDomiciliarLocalizacaoFragment());
        mFragments.add(1, new CadastroDomiciliarCondicaoMoradiaFragment());
        mFragments.add(2, new CadastroDomiciliarFamiliaFragment());
    }

    @Override
    public Fragment getItem(int position) {
        // Asking for a position past the end of the list throws, and the exception is swallowed,
        // so control falls through to the switch.
        Fragment f = null;
        try {
            f = mFragments.get(position);
            if (f != null) {
                return f;
            }
        }
        catch (IndexOutOfBoundsException e) {}

        // Only positions 0 to 2 get a fragment; for any other position f stays null.
        switch (position) {
            case 0:
                f = new CadastroDomiciliarLocalizacaoFragment();
                break;
            case 1:
                f = new CadastroDomiciliarCondicaoMoradiaFragment();
                break;
            case 2:
                f = new CadastroDomiciliarFamiliaFragment();
                break;

        }
        mFragments.add(position, f);
        return f;
    }

    @Override
    public int getCount() {
        // The count is whatever the caller passed, independent of how many fragments mFragments
        // holds.
        return mNumOfTabs;
    }

    public List<Fragment> getFragments() {
        // A read-only view over the live list, so later getItem additions show through it.
        return Collections.unmodifiableList(mFragments);
    }
}
