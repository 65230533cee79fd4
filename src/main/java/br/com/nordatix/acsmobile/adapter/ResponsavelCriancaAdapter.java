/*
 * Shows child-guardian options as checkbox rows labelled with their descriptions. When
 * cadastroIndividualSocioDemografico is set and tagForm is A or V, an option is checked if its id
 * is in that record's saved guardian list; otherwise its isCheckBox flag decides. Under V the box
 * is disabled too. When the socio-demographic record is null, only isCheckBox is used and the box
 * stays enabled whatever tagForm is.
 */
package br.com.nordatix.acsmobile.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;

import br.com.nordatix.acsmobile.R;
import br.com.nordatix.acsmobile.activity.CadastroIndividualCadastrarActivity;
import br.com.nordatix.acsmobile.model.CadastroIndividualSocioDemograficoResponsavelCrianca;
import br.com.nordatix.acsmobile.model.ModelAuxiliar;
import br.com.nordatix.acsmobile.model.ResponsavelCrianca;
import br.com.nordatix.acsmobile.utils.TagForm;

import java.util.List;

public class ResponsavelCriancaAdapter extends ArrayAdapter<ModelAuxiliar> {

	private final LayoutInflater inflater;
	private final int resourceId;

	/**
	 * The two constructors are identical apart from the context type they accept.
	 */
	public ResponsavelCriancaAdapter(CadastroIndividualCadastrarActivity context, int resourceId, List<ModelAuxiliar> objects) {
		super(context, resourceId, objects);
		this.inflater = LayoutInflater.from(context);
		this.resourceId = resourceId;
	}
	
	public ResponsavelCriancaAdapter(FragmentActivity context, int resourceId, List<ModelAuxiliar> objects) {
		super(context, resourceId, objects);
		this.inflater = LayoutInflater.from(context);
		this.resourceId = resourceId;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ModelAuxiliar modelAuxiliar = getItem(position);
		// Inflates a new unattached row each call; the list attaches it.
		View view = inflater.inflate(resourceId, parent, false);

		CheckBox cbResponsavelCrianca = (CheckBox) view.findViewById(R.id.cb_list_checkbox);
		// The label is set before any state logic, so it appears in every branch.
		cbResponsavelCrianca.setText(String.valueOf(modelAuxiliar.getDescricao()));
		
		// This null check lets the adapter render before any socio-demographic record exists.
		if(CadastroIndividualCadastrarActivity.cadastroIndividualSocioDemografico != null){
			boolean isTagFormEditar = false;
			if(CadastroIndividualCadastrarActivity.tagForm == TagForm.A || CadastroIndividualCadastrarActivity.tagForm == TagForm.V){
				List<CadastroIndividualSocioDemograficoResponsavelCrianca> listaResponsavelCrianca = CadastroIndividualCadastrarActivity.cadastroIndividualSocioDemografico.getListaResponsavelCrianca();
				if(listaResponsavelCrianca != null){
					for(CadastroIndividualSocioDemograficoResponsavelCrianca responsavelCrianca : listaResponsavelCrianca){
						// Any matching saved id sets the flag; the loop continues but nothing
						// resets it, e.g. saved ids {1, 4} and item 4 give true.
						if(responsavelCrianca.getIdResponsavelCrianca() == modelAuxiliar.getId()){
							isTagFormEditar = true;
						}
					}
				}
			}

			if(isTagFormEditar){
				cbResponsavelCrianca.setChecked(true);
			}else{
				cbResponsavelCrianca.setChecked(modelAuxiliar.isCheckBox());
			}
		
			// Disabling applies only inside the guarded branch, so with no record the box stays
			// editable.
			if(CadastroIndividualCadastrarActivity.tagForm == TagForm.V){
				cbResponsavelCrianca.setEnabled(false);
			}
		}else{
			// Without a saved record, the item's own flag is the only source of the checked state.
			cbResponsavelCrianca.setChecked(modelAuxiliar.isCheckBox());
		}
		
		return view;
	}
}
