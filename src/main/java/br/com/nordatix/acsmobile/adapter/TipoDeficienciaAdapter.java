/*
 * Shows disability types as checkbox rows labelled with their descriptions. When
 * CadastroIndividualCadastrarActivity.tagForm is A or V, a type is checked if its id is in the
 * saved cadastroIndividualSocioDemografico disability list; otherwise its own isCheckBox flag is
 * used. Under V every box is also disabled.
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
import br.com.nordatix.acsmobile.model.CadastroIndividualSocioDemograficoDeficiencia;
import br.com.nordatix.acsmobile.model.ModelAuxiliar;
import br.com.nordatix.acsmobile.model.TipoDeficiencia;
import br.com.nordatix.acsmobile.utils.TagForm;

import java.util.List;

public class TipoDeficienciaAdapter extends ArrayAdapter<ModelAuxiliar> {

	private final LayoutInflater inflater;
	private final int resourceId;
	
	/**
	 * Both constructors do the same setup; they differ only in the context type accepted.
	 */
	public TipoDeficienciaAdapter(CadastroIndividualCadastrarActivity context, int resourceId, List<ModelAuxiliar> objects) {
		super(context, resourceId, objects);
		this.inflater = LayoutInflater.from(context);
		this.resourceId = resourceId;
	}
	
	public TipoDeficienciaAdapter(FragmentActivity context, int resourceId, List<ModelAuxiliar> objects) {
		super(context, resourceId, objects);
		this.inflater = LayoutInflater.from(context);
		this.resourceId = resourceId;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ModelAuxiliar modelAuxiliar = getItem(position);
		// Inflates a fresh unattached row per call for the list to add.
		View view = inflater.inflate(resourceId, parent, false);
		
		boolean isTagFormEditar = false;
		
		// Under A or V, cadastroIndividualSocioDemografico must be set, as it is dereferenced here
		// without a null check.
		if(CadastroIndividualCadastrarActivity.tagForm == TagForm.A || CadastroIndividualCadastrarActivity.tagForm == TagForm.V){
			List<CadastroIndividualSocioDemograficoDeficiencia> listaTipoDeficiencia = CadastroIndividualCadastrarActivity.cadastroIndividualSocioDemografico.getListaTipoDeficiencia();
			if(listaTipoDeficiencia != null){
				for(CadastroIndividualSocioDemograficoDeficiencia deficiencia : listaTipoDeficiencia){
					// A match on any saved entry sets the flag and nothing clears it; e.g. saved
					// ids {2, 7} and item 7 give true.
					if(deficiencia.getIdTipoDeficiencia() == modelAuxiliar.getId()){
						isTagFormEditar = true;
					}
				}
			}
		}

		CheckBox cbTipoDeficiencia = (CheckBox) view.findViewById(R.id.cb_list_checkbox);

		cbTipoDeficiencia.setText(String.valueOf(modelAuxiliar.getDescricao()));
		
		if(isTagFormEditar){
			cbTipoDeficiencia.setChecked(true);
		}else{
			cbTipoDeficiencia.setChecked(modelAuxiliar.isCheckBox());
		}
		
		// The box is disabled after its state is set, so it still shows saved choices.
		if(CadastroIndividualCadastrarActivity.tagForm == TagForm.V){
			cbTipoDeficiencia.setEnabled(false);
		}
		
		return view;
	}
}
