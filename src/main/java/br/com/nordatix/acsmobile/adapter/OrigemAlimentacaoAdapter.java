/*
 * Renders each ModelAuxiliar of a food-source list as one checkbox row labelled with its
 * description. Whether a box starts checked depends on static form state in
 * CadastroIndividualCadastrarActivity: when tagForm is A or V, an item whose id appears in the
 * saved cadastroIndividualSituacaoRua food-source list is checked. Otherwise the item's own
 * isCheckBox flag decides, and under V every box is also disabled. These static fields are read
 * again on each getView, so they must be set before the list is drawn.
 */
package br.com.nordatix.acsmobile.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;

import br.com.nordatix.acsmobile.R;
import br.com.nordatix.acsmobile.activity.CadastroIndividualActivity;
import br.com.nordatix.acsmobile.activity.CadastroIndividualCadastrarActivity;
import br.com.nordatix.acsmobile.model.CadastroIndividualSituacaoRuaOrigemAlimentacao;
import br.com.nordatix.acsmobile.model.ModelAuxiliar;
import br.com.nordatix.acsmobile.utils.TagForm;

import java.util.List;

public class OrigemAlimentacaoAdapter extends ArrayAdapter<ModelAuxiliar> {

	private final LayoutInflater inflater;
	private final int resourceId;
	/**
	 * Refers to the checkbox of the row built most recently; each getView call overwrites it.
	 */
	CheckBox cbOrigemAlimentacao;
	
	/**
	 * Both constructors do the same work: the first takes a CadastroIndividualActivity, the second
	 * any FragmentActivity.
	 */
	public OrigemAlimentacaoAdapter(CadastroIndividualActivity context, int resourceId, List<ModelAuxiliar> objects) {
		super(context, resourceId, objects);
		this.inflater = LayoutInflater.from(context);
		this.resourceId = resourceId;
	}
	
	public OrigemAlimentacaoAdapter(FragmentActivity context, int resourceId, List<ModelAuxiliar> objects) {
		super(context, resourceId, objects);
		this.inflater = LayoutInflater.from(context);
		this.resourceId = resourceId;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ModelAuxiliar modelAuxiliar = getItem(position);
		// A fresh row is inflated from resourceId on each call, with attachToRoot false so the
		// list adds it to the parent itself.
		View view = inflater.inflate(resourceId, parent, false);
		
		boolean isTagFormEditar = false;
		
		// Only under A or V is the saved record consulted; cadastroIndividualSituacaoRua must then
		// be non-null, since it is dereferenced without a check.
		if(CadastroIndividualCadastrarActivity.tagForm == TagForm.A || CadastroIndividualCadastrarActivity.tagForm == TagForm.V){
			List<CadastroIndividualSituacaoRuaOrigemAlimentacao> listaOrigemAlimentacao = CadastroIndividualCadastrarActivity.cadastroIndividualSituacaoRua.getListaOrigemAlimentacao();
			if(listaOrigemAlimentacao != null){
				// The loop does not stop at a match, but no later entry can clear the flag; e.g.
				// saved ids {2, 5} and item id 5 leave isTagFormEditar true.
				for(CadastroIndividualSituacaoRuaOrigemAlimentacao origemAlimentacao : listaOrigemAlimentacao){
					if(origemAlimentacao.getIdOrigemAlimentacao() == modelAuxiliar.getId()){
						isTagFormEditar = true;
					}
				}
			}
		}
		
		cbOrigemAlimentacao = (CheckBox) view.findViewById(R.id.cb_list_checkbox);

		cbOrigemAlimentacao.setText(String.valueOf(modelAuxiliar.getDescricao()));
		
		// A saved match forces the box on; otherwise the item's own checked flag is shown.
		if(isTagFormEditar){
			cbOrigemAlimentacao.setChecked(true);
		}else{
			cbOrigemAlimentacao.setChecked(modelAuxiliar.isCheckBox());
		}
		
		if(CadastroIndividualCadastrarActivity.tagForm == TagForm.V){
			cbOrigemAlimentacao.setEnabled(false);
		}
		
		return view;
	}
}
