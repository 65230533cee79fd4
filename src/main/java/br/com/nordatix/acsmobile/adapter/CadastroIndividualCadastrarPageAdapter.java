package br.com.nordatix.acsmobile.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import br.com.nordatix.acsmobile.fragment.CadastroIndividualCondicaoSaudeFragment;
import br.com.nordatix.acsmobile.fragment.CadastroIndividualIdentificacaoFragment;
import br.com.nordatix.acsmobile.fragment.CadastroIndividualSituacaoRuaFragment;
import br.com.nordatix.acsmobile.fragment.CadastroIndividualSocioDemograficoFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Adapter para controlar a navegacao em abas da tela de cadastros individuais.
 */
public class CadastroIndividualCadastrarPageAdapter extends FragmentStatePagerAdapter {

	/**
	 * getCount returns this value, so the pager asks getItem only for positions below it;
	 * positions beyond 3 have no fragment.
	 */
	private int mNumOfTabs;

	private List<Fragment> mFragments;

	/**
	 * Construtor padrao.
	 *
	 * @param fm           Necessario para navegar entre as abas.
	 * @param numOfTabs    Numero de abas.
	 */
	public CadastroIndividualCadastrarPageAdapter(FragmentManager fm, int numOfTabs) {

		super(fm);

		this.mNumOfTabs = numOfTabs;

		mFragments = new ArrayList<>();

		// The four tabs are built up front in display order, so list index equals tab position and
		// getItem returns the same instance each time.
		mFragments.add(0, new CadastroIndividualIdentificacaoFragment());
		mFragments.add(1, new CadastroIndividualSocioDemograficoFragment());
		mFragments.add(2, new CadastroIndividualCondicaoSaudeFragment());
		mFragments.add(3, new CadastroIndividualSituacaoRuaFragment());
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

		// Reached only when the position is not in the list; positions outside 0 to 3 yield null.
		switch (position) {

			case 0:
				fragment = new CadastroIndividualIdentificacaoFragment();
				break;
			case 1:
				fragment = new CadastroIndividualSocioDemograficoFragment();
				break;
			case 2:
				fragment = new CadastroIndividualCondicaoSaudeFragment();
				break;
			case 3:
				fragment = new CadastroIndividualSituacaoRuaFragment();
				break;
			default:
				break;
		}

		// The new fragment, or null, is stored at the position and returned on the next call.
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
	 * Read-only view of the same list; callers see the live fragments but cannot change the tab
	 * set.
	 */
	public List<Fragment> getFragments() {
		return Collections.unmodifiableList(mFragments);
	}
}
