/*
 * Shows kidney-disease options as rows with a checkbox and a separate label. When
 * CadastroIndividualCadastrarActivity.tagForm is A or V, an option is checked if its id is in the
 * saved cadastroIndividualCondicaoSaude list of renal diseases; otherwise its own isCheckBox flag
 * is used. Under V the checkbox is disabled as well.
 */
package br.com.nordatix.acsmobile.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import br.com.nordatix.acsmobile.R;
import br.com.nordatix.acsmobile.activity.CadastroIndividualCadastrarActivity;
import br.com.nordatix.acsmobile.model.CadastroIndividualCondicaoSaudeDoencaRenal;
import br.com.nordatix.acsmobile.model.ModelAuxiliar;
import br.com.nordatix.acsmobile.model.ProblemaRins;
import br.com.nordatix.acsmobile.utils.TagForm;

import java.util.List;

/**
 * Kidney-problem checklist of ModelAuxiliar items: the id, the description and the default
 * checked flag.
 */
public class ProblemaRinsAdapter extends ArrayAdapter<ModelAuxiliar> {

	private final LayoutInflater inflater;
	private final int resourceId;

	/**
	 * Both constructors store the inflater and row layout the same way; one takes the registration
	 * activity, the other any FragmentActivity.
	 */
	public ProblemaRinsAdapter(CadastroIndividualCadastrarActivity context, int resourceId, List<ModelAuxiliar> objects) {
		super(context, resourceId, objects);
		inflater = LayoutInflater.from(context);
		this.resourceId = resourceId;
	}
	
	public ProblemaRinsAdapter(FragmentActivity context, int resourceId, List<ModelAuxiliar> objects) {
		super(context, resourceId, objects);
		inflater = LayoutInflater.from(context);
		this.resourceId = resourceId;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ModelAuxiliar modelAuxiliar = getItem(position);
		
		// Inflates a new row per call without attaching it; the list adds it to the parent.
		View view = inflater.inflate(resourceId, parent, false);
		
		boolean isTagFormEditar = false;
		
		// Under A or V, cadastroIndividualCondicaoSaude must be set, as getListaDoencaRenal is
		// called on it without a null check.
		if(CadastroIndividualCadastrarActivity.tagForm == TagForm.A || CadastroIndividualCadastrarActivity.tagForm == TagForm.V){
			List<CadastroIndividualCondicaoSaudeDoencaRenal> listaDoencaRenal = CadastroIndividualCadastrarActivity.cadastroIndividualCondicaoSaude.getListaDoencaRenal();
			if(listaDoencaRenal != null){
				for(CadastroIndividualCondicaoSaudeDoencaRenal doencaRenal : listaDoencaRenal){
					// intValue unboxes the saved id so it is compared by value with the item id;
					// e.g. saved 3 and item 3 match.
					if(doencaRenal.getIdDoencaRenal().intValue() == modelAuxiliar.getId()){
						isTagFormEditar = true;
					}
				}
			}
		}
		
		// The checkbox carries only the checked state; the label goes in the separate txt_doencas
		// view further down.
		CheckBox cbDoencaCronica = (CheckBox) view.findViewById(R.id.cb_doencas);

		if(isTagFormEditar){
			cbDoencaCronica.setChecked(true);
		}else{
			cbDoencaCronica.setChecked(modelAuxiliar.isCheckBox());
		}
		
		// Under V the box is disabled after its state is set, so it still shows saved choices.
		if(CadastroIndividualCadastrarActivity.tagForm == TagForm.V){
			cbDoencaCronica.setEnabled(false);
		}
		
		// The description goes in its own TextView, not the checkbox text.
		TextView txtNomeDoenca = (TextView) view.findViewById(R.id.txt_doencas);
		txtNomeDoenca.setText(String.valueOf(modelAuxiliar.getDescricao()));
		
		return view;
	}
}
