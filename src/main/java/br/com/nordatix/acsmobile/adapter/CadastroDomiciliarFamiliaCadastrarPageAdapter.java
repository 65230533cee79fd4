package br.com.nordatix.acsmobile.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import br.com.nordatix.acsmobile.fragment.CadastroDomiciliarFamiliaCadastrarFragment;
import br.com.nordatix.acsmobile.fragment.CadastroDomiciliarFamiliaDependentesFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Adapter para controlar a navegacao em abas da tela de cadastro de familias.
 */
public class CadastroDomiciliarFamiliaCadastrarPageAdapter extends FragmentStatePagerAdapter {

	/**
	 * getCount returns this value, so the pager only asks getItem for positions 0 to numOfTabs -
	 * 1; with more than 2 tabs the extra positions get no fragment of their own.
	 */
	private int mNumOfTabs;

	private List<Fragment> mFragments;

	/**
	 * Construtor padrao.
	 *
	 * @param fm           Necessario para navegar entre as abas.
	 * @param numOfTabs    Numero de abas.
	 */
	public CadastroDomiciliarFamiliaCadastrarPageAdapter(FragmentManager fm, int numOfTabs) {

		super(fm);

		this.mNumOfTabs = numOfTabs;

		mFragments = new ArrayList<>();

		// Both tabs are built up front and kept in the list, so each getItem call returns the same
		// instance and the list index equals the tab position.
		mFragments.add(0, new CadastroDomiciliarFamiliaCadastrarFragment());
		mFragments.add(1, new CadastroDomiciliarFamiliaDependentesFragment());
	}

	/**
	 * Recupera os fragments a serem carregados por pagina.
	 *
	 * @param position Indice do fragmento na lista.
	 * @return Fragmento correspondente ao indice.
	 */
	@Override
	public Fragment getItem(int position) {

		Fragment fragment = null;

		try {

			fragment = mFragments.get(position);

			if (fragment != null) {
				return fragment;
			}

		} catch (IndexOutOfBoundsException e) {
			// se o item não existe, segue
		}

		// Reached only when the position is not in the list; any position other than 0 or 1 yields
		// null.
		switch (position) {

			case 0:
				fragment = new CadastroDomiciliarFamiliaCadastrarFragment();
				break;
			case 1:
				fragment = new CadastroDomiciliarFamiliaDependentesFragment();
				break;
			default:
				break;
		}

		// The created fragment, or null, is stored at the position so the next call returns it.
		mFragments.add(position, fragment);

		return fragment;
	}

	/**
	 * Recupera o numero de abas.
	 *
	 * @return Numero de abas.
	 */
	@Override
	public int getCount() {
		return mNumOfTabs;
	}

	/**
	 * Read-only view of the same list; callers see the live fragment instances but cannot add or
	 * remove tabs.
	 */
	public List<Fragment> getFragments() {
		return Collections.unmodifiableList(mFragments);
	}
}
