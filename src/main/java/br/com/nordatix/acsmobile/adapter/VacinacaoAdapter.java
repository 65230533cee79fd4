/*
 * Reuses CadastroIndividualAdapter unchanged, only requiring a VacinacaoActivity as its context.
 */
package br.com.nordatix.acsmobile.adapter;

import br.com.nordatix.acsmobile.activity.VacinacaoActivity;

import java.util.List;

public class VacinacaoAdapter extends CadastroIndividualAdapter {
    public VacinacaoAdapter(VacinacaoActivity context, List list) {
        super(context, list);
    }
}
