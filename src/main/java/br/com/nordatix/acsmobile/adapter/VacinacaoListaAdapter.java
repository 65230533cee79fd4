/*
 * Builds one row of the vaccination list for each vaccine, showing its description and up to five
 * dose buttons coloured and labelled from the stored records of the current individual. getView
 * asks VacinaDoseSelecionadaRepository which dose numbers the vaccine has, then for each of doses
 * 1 to 5 resolves the vaccine-dose id, reads its status from VacinacaoRepository and attaches a
 * long-click handler. That handler loads the stored record and, from its atualizado value, opens
 * the form for a new record, offers alter, view or delete, or opens it read-only. Every screen
 * change goes through abreTelaVisualizarAlterar, which hands data to VacinacaoCadastrarActivity
 * through that activity's static fields. All lookups use the id of the static cadastroIndividual
 * held by VacinacaoListaActivity, so it must be set before the list is drawn.
 */
package br.com.nordatix.acsmobile.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import br.com.nordatix.acsmobile.R;
import br.com.nordatix.acsmobile.activity.VacinacaoCadastrarActivity;
import br.com.nordatix.acsmobile.activity.VacinacaoListaActivity;
import br.com.nordatix.acsmobile.model.ModelAuxiliar;
import br.com.nordatix.acsmobile.model.Vacinacao;
import br.com.nordatix.acsmobile.repository.VacinaDoseSelecionadaRepository;
import br.com.nordatix.acsmobile.repository.VacinacaoRepository;
import br.com.nordatix.acsmobile.utils.TagForm;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * ArrayAdapter whose items are ModelAuxiliar entries, where getId is used as the vaccine id for
 * every repository lookup and getDescricao as the row title and as the vaccine name passed to the
 * form.
 */
public class VacinacaoListaAdapter extends ArrayAdapter<ModelAuxiliar> {

    /**
     * Built once from the owning activity in the constructor and reused for every row inflated in
     * getView.
     */
    private final LayoutInflater inflater;
    /**
     * Layout resource id inflated for each row; it must contain txt_vacina_titulo and the five
     * btn_vacina_dose buttons, since getView casts and uses them without null checks.
     */
    private final int resourceId;
    /**
     * Kept as the concrete list activity, not a plain Context, because the delete handler calls
     * its atualizar method and the navigation helper starts activities from it.
     */
    private VacinacaoListaActivity activity;

    /**
     * The same activity is used as the adapter context, the source of the inflater and the target
     * for dialogs, toasts and screen launches.
     */
    public VacinacaoListaAdapter(
            VacinacaoListaActivity activity,
            int resourceId,
            List<ModelAuxiliar> objects
    ) {
        // Passing the list to the superclass is what lets getItem(position) in getView return the
        // matching ModelAuxiliar.
        super(activity, resourceId, objects);
        this.inflater = LayoutInflater.from(activity);
        this.resourceId = resourceId;
        this.activity = activity;
    }

    /**
     * A new row view is built on every call and each dose button is configured only when the
     * vaccine has that dose number, so buttons for absent doses keep the look and state the layout
     * gives them.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Declared final so the anonymous long-click and dialog listeners below can read the
        // vaccine id and description when they fire later.
        final ModelAuxiliar modelo = this.getItem(position);

        // The passed convertView is replaced by a fresh inflation each time, so nothing set on a
        // previous row (colour, text, enabled state, listeners) carries over to this one.
        convertView = inflater.inflate(this.resourceId, parent, false);


        // Starts as an empty list so that if the lookup below throws, every contains check fails
        // and no dose button gets a colour, enabled state or listener.
        List<Integer> list = new ArrayList<>();
        // Both repositories are obtained through getInstance with the activity and held in final
        // locals so the listeners created for this row can use them.
        final VacinaDoseSelecionadaRepository vacinaDoseSelecionadaRepository = VacinaDoseSelecionadaRepository.getInstance(activity);
        final VacinacaoRepository vacinacaoRepository = VacinacaoRepository.getInstance(activity);
        try {
            // Returns the dose numbers configured for this vaccine; for example a result of [1, 2]
            // makes only the first two dose branches below run, leaving buttons 3 to 5 untouched.
            list = vacinaDoseSelecionadaRepository.getByIdVacina(modelo.getId());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        ((TextView) convertView.findViewById(R.id.txt_vacina_titulo)).setText(modelo.getDescricao());
        // Each dose button is looked up by its fixed id; dose 1 maps to btn_vacina_dose1 and so on
        // up to dose 5.
        final Button btnDose1 = (Button) convertView.findViewById(R.id.btn_vacina_dose1);

        // Dose 1 branch: runs only when the configured dose list contains 1.
        if (list.contains(1)) {
            // The open colour is applied first so that a dose with no finished record still shows
            // as open; a status of 1 or 2 below overwrites it.
            btnDose1.setBackgroundColor(convertView.getResources().getColor(R.color.vacinaEmAberto));
            int statusVacinacao;
            try {
                // Resolves the vaccine-dose id for this vaccine with dose number 1; this id is
                // what links the individual's record to the dose.
                int idVacinaDose = vacinaDoseSelecionadaRepository
                        .getIdByIdVacinaAndIdDose(modelo.getId(), 1);
                // Status is read for the pair (current individual, vaccine-dose id); only the
                // values 1 and 2 change the button, any other value leaves the open colour and
                // original text.
                statusVacinacao = vacinacaoRepository.statusVacinacao(VacinacaoListaActivity.cadastroIndividual.getId(),
                        idVacinaDose);

                // If the id is not positive the button is not enabled here, although the
                // long-click listener further down is still attached.
                if (idVacinaDose > 0) { //se existe vacina ENTÂO habilita botão
                    btnDose1.setEnabled(true);

                    // Worked case: status 1 sets the vacinaFinalizadaOnLine colour and the text F;
                    // status 2 instead sets vacinaFinalizada and the text A. The two checks are
                    // exclusive since status holds one value.
                    if (statusVacinacao == 1) {
                        btnDose1.setBackgroundColor(convertView.getResources().getColor(R.color.vacinaFinalizadaOnLine));
                        btnDose1.setText("F");
                    }
                    if (statusVacinacao == 2) {
                        btnDose1.setBackgroundColor(convertView.getResources().getColor(R.color.vacinaFinalizada));
                        btnDose1.setText("A");
                    }
                }
            } catch (ParseException e) {
                // On a ParseException from either lookup the button keeps the open colour and its
                // layout text and enabled state.
                e.printStackTrace();
            }


            //---------------------------------------Dose 1 --------------------------------------------------------
            btnDose1.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Initialised to a new object rather than null, so if the lookup below throws,
                    // the null branch is skipped and the outcome depends on that object's default
                    // atualizado value.
                    Vacinacao vacinacao = new Vacinacao();
                    // Stays 0 if the first lookup throws, and that 0 is what a new record would
                    // then carry as its vaccine-dose id.
                    int idVacinaDose = 0;
                    try {
                        idVacinaDose = vacinaDoseSelecionadaRepository.getIdByIdVacinaAndIdDose(modelo.getId(), 1);
                        // The repository result is cast to Vacinacao; a null result means the
                        // individual has no record for this vaccine dose yet.
                        vacinacao = (Vacinacao) vacinacaoRepository.getByIdCadastroIndividualAndIdVacinaDose(VacinacaoListaActivity.cadastroIndividual.getId(), idVacinaDose);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // For vaccine ids 14 and 15 a static flag on the form activity is set to true
                    // before any screen is opened; nothing in this adapter sets it back to false.
                    if (modelo.getId() == 14 || modelo.getId() == 15){
                        VacinacaoCadastrarActivity.outras_vacinas = true;
                    }
                    // No stored record: a blank record is built with the resolved vaccine-dose id
                    // and atualizado 99, then opened in TagForm.A mode under the title Primeira
                    // Dose.
                    if (vacinacao == null) { //se vacina nao realizada abri tela para cadastrar uma nova vacina
                        vacinacao = new Vacinacao();
                        vacinacao.setIdVacinaDose(idVacinaDose);
                        // Using 99 means neither the atualizado == 1 nor the atualizado == 0 check
                        // below matches, so exactly one screen opens for a new record.
                        vacinacao.setAtualizado(99);
                        abreTelaVisualizarAlterar(vacinacao, TagForm.A, modelo.getDescricao(), "Primeira Dose");
                    }
                    // Stored record with atualizado 1: the user picks between Alterar, Visualizar
                    // and Excluir in a three-button dialog.
                    if (vacinacao.getAtualizado() == 1) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("Alerta");
                        builder.setMessage("Selecione umas das opções");
                        // A final copy is needed because vacinacao is reassigned above and so
                        // cannot be captured by the anonymous listeners.
                        final Vacinacao vacinacaoSelecionada = vacinacao;
                        // Alterar opens the stored record in TagForm.A mode, the same mode used
                        // for new records.
                        builder.setPositiveButton("Alterar", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                abreTelaVisualizarAlterar(vacinacaoSelecionada, TagForm.A, modelo.getDescricao(), "Primeira Dose");
                            }
                        });

                        // Visualizar opens the same record in TagForm.V mode.
                        builder.setNeutralButton("Visualizar", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                abreTelaVisualizarAlterar(vacinacaoSelecionada, TagForm.V, modelo.getDescricao(), "Primeira Dose");
                            }
                        });

                        // Excluir does not delete directly; it opens a second dialog asking for
                        // confirmation first.
                        builder.setNegativeButton("Excluir", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                AlertDialog.Builder builderExcluir = new AlertDialog.Builder(activity);
                                builderExcluir.setTitle("Alerta");
                                builderExcluir.setMessage("Deseja realmente excluir este registro ?");
                                // Not cancelable, so back press or a touch outside cannot dismiss
                                // the confirmation; the user has to answer Sim or Não.
                                builderExcluir.setCancelable(false);
                                builderExcluir.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        try {
                                            // Deletes by the stored record's own id, then tells
                                            // the list activity to atualizar; the success toast is
                                            // only reached if both calls return without throwing.
                                            vacinacaoRepository.deleteById(vacinacaoSelecionada.getId());
                                            activity.atualizar();
                                            Toast.makeText(activity.getApplicationContext(), "Registro excluido com sucesso.", Toast.LENGTH_SHORT).show();
                                        } catch (Exception e) {
                                            // Any exception from the delete or the follow-up call
                                            // lands here and shows the failure toast instead of
                                            // the success one.
                                            e.printStackTrace();
                                            Toast.makeText(activity.getApplicationContext(), "Não foi possivel excluir este registro.", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                                // Não has an empty handler; the dialog closes through the standard
                                // button behaviour and nothing is changed.
                                builderExcluir.setNegativeButton("Não", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                                builderExcluir.show();

                            }
                        });

                        // The choice dialog is only built and shown in the atualizado 1 case; the
                        // other cases go straight to the form.
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    }
                    // Stored record with atualizado 0: it opens only in TagForm.V mode, so no
                    // alter or delete choice is offered.
                    if (vacinacao.getAtualizado() == 0) {
                        abreTelaVisualizarAlterar(vacinacao, TagForm.V, modelo.getDescricao(), "Primeira Dose");
                    }

                    // Returning true marks the long click as consumed.
                    return true;
                }

            });
        }

        //-----------------------------------Dose 2 ---------------------------------------------------------------------

        final Button btnDose2 = (Button) convertView.findViewById(R.id.btn_vacina_dose2);

        // Dose 2 branch, same steps as dose 1 with dose number 2 and the title Segunda Dose; it
        // runs independently of dose 1, so a dose list of [2] configures only this button.
        if (list.contains(2)) {
            // Open colour first, to be overwritten only when the status lookup below returns 1 or
            // 2.
            btnDose2.setBackgroundColor(convertView.getResources().getColor(R.color.vacinaEmAberto));
            int statusVacinacao;
            try {
                // The vaccine-dose id for dose 2 is resolved separately, since each dose of a
                // vaccine has its own id.
                int idVacinaDose = vacinaDoseSelecionadaRepository.getIdByIdVacinaAndIdDose(modelo.getId(), 2);
                // Status for the current individual and this dose's id decides the button's final
                // colour and text.
                statusVacinacao = vacinacaoRepository.statusVacinacao(VacinacaoListaActivity.cadastroIndividual.getId(),
                        idVacinaDose);

                // Enabling depends only on a positive vaccine-dose id, not on the status value.
                if (idVacinaDose > 0) {
                    btnDose2.setEnabled(true);

                    // Status 1 gives vacinaFinalizadaOnLine with F, status 2 gives
                    // vacinaFinalizada with A, any other value keeps the open colour.
                    if (statusVacinacao == 1) {
                        btnDose2.setBackgroundColor(convertView.getResources().getColor(R.color.vacinaFinalizadaOnLine));
                        btnDose2.setText("F");
                    }
                    if (statusVacinacao == 2) {
                        btnDose2.setBackgroundColor(convertView.getResources().getColor(R.color.vacinaFinalizada));
                        btnDose2.setText("A");
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }


            // Attached even when the id lookup above failed or returned 0; the handler repeats
            // both lookups itself when it fires.
            btnDose2.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Non-null start value, so a ParseException below leads past the null check
                    // with this default object.
                    Vacinacao vacinacao = new Vacinacao();
                    int idVacinaDose = 0;
                    try {
                        // Re-resolves the dose 2 vaccine-dose id at click time, which also becomes
                        // the id of any new record.
                        idVacinaDose = vacinaDoseSelecionadaRepository.getIdByIdVacinaAndIdDose(modelo.getId(), 2);

                        vacinacao = (Vacinacao) vacinacaoRepository
                                .getByIdCadastroIndividualAndIdVacinaDose(VacinacaoListaActivity.cadastroIndividual.getId(), idVacinaDose);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Same static flag on the form activity for vaccine ids 14 and 15 as in the
                    // other doses.
                    if (modelo.getId() == 14 || modelo.getId() == 15){
                        VacinacaoCadastrarActivity.outras_vacinas = true;
                    }
                    // Missing record leads to a blank one with atualizado 99 opened in add mode;
                    // 99 prevents the two checks below from opening a second screen.
                    if (vacinacao == null) { //se vacina nao realizada abri tela para cadastrar uma nova vacina
                        vacinacao = new Vacinacao();
                        vacinacao.setIdVacinaDose(idVacinaDose);
                        vacinacao.setAtualizado(99);
                        abreTelaVisualizarAlterar(vacinacao, TagForm.A, modelo.getDescricao(), "Segunda Dose");
                    }

                    // Records with atualizado 1 get the Alterar, Visualizar, Excluir dialog, all
                    // titled Segunda Dose.
                    if (vacinacao.getAtualizado() == 1) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("Alerta");
                        builder.setMessage("Selecione umas das opções");

                        // Captured copy for the dialog listeners, which run after this method has
                        // returned.
                        final Vacinacao vacinacaoSelecionada = vacinacao;

                        builder.setPositiveButton("Alterar", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                abreTelaVisualizarAlterar(vacinacaoSelecionada, TagForm.A, modelo.getDescricao(), "Segunda Dose");
                            }
                        });

                        builder.setNeutralButton("Visualizar", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                abreTelaVisualizarAlterar(vacinacaoSelecionada, TagForm.V, modelo.getDescricao(), "Segunda Dose");
                            }
                        });

                        // Delete path again asks for confirmation in a dialog that cannot be
                        // cancelled.
                        builder.setNegativeButton("Excluir", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                AlertDialog.Builder builderExcluir = new AlertDialog.Builder(activity);
                                builderExcluir.setTitle("Alerta");
                                builderExcluir.setMessage("Deseja realmente excluir este registro ?");
                                builderExcluir.setCancelable(false);
                                builderExcluir.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        try {
                                            // Removes the stored dose 2 record and asks the list
                                            // activity to atualizar before showing the success
                                            // toast.
                                            vacinacaoRepository.deleteById(vacinacaoSelecionada.getId());
                                            activity.atualizar();
                                            Toast.makeText(activity.getApplicationContext(), "Registro excluido com sucesso.", Toast.LENGTH_SHORT).show();
                                        } catch (Exception e) {
                                            // Failure of the delete or the follow-up call is
                                            // reported only through the stack trace and a toast.
                                            e.printStackTrace();
                                            Toast.makeText(activity.getApplicationContext(), "Não foi possivel excluir este registro.", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                                builderExcluir.setNegativeButton("Não", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                                builderExcluir.show();
                            }
                        });

                        AlertDialog dialog = builder.create();
                        dialog.show();
                    }
                    // Records with atualizado 0 open read-only; values other than 0, 1 or 99 open
                    // nothing.
                    if (vacinacao.getAtualizado() == 0) {
                        abreTelaVisualizarAlterar(vacinacao, TagForm.V, modelo.getDescricao(), "Segunda Dose");
                    }
                    return true;
                }
            });
        }

        //----------------------------------------------Dose 3 -----------------------------------------
        final Button btnDose3 = (Button) convertView.findViewById(R.id.btn_vacina_dose3);
        // Dose 3 branch with dose number 3 and title Terceira Dose; it follows the dose 1 pattern.
        if (list.contains(3)) {
            btnDose3.setBackgroundColor(convertView.getResources().getColor(R.color.vacinaEmAberto));
            int statusVacinacao;
            try {
                // Vaccine-dose id for dose 3 of this vaccine, used both for the status and for
                // enabling.
                int idVacinaDose = vacinaDoseSelecionadaRepository.getIdByIdVacinaAndIdDose(modelo.getId(), 3);
                statusVacinacao = vacinacaoRepository.statusVacinacao(VacinacaoListaActivity.cadastroIndividual.getId(),
                        idVacinaDose);

                // Example: an id of 0 with status 1 would leave the button disabled state
                // unchanged and the open colour in place, because the status checks sit inside
                // this id check.
                if (idVacinaDose > 0) {
                    btnDose3.setEnabled(true);

                    // Status 1 leads to the online finished colour with F, status 2 to the
                    // finished colour with A.
                    if (statusVacinacao == 1) {
                        btnDose3.setBackgroundColor(convertView.getResources().getColor(R.color.vacinaFinalizadaOnLine));
                        btnDose3.setText("F");
                    }
                    if (statusVacinacao == 2) {
                        btnDose3.setBackgroundColor(convertView.getResources().getColor(R.color.vacinaFinalizada));
                        btnDose3.setText("A");
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Listener captures the final button-independent locals modelo and both repositories,
            // not the status computed above.
            btnDose3.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    Vacinacao vacinacao = new Vacinacao();
                    int idVacinaDose = 0;
                    try {
                        // Fresh dose 3 lookup; a failure leaves idVacinaDose at 0 and vacinacao as
                        // the default object.
                        idVacinaDose = vacinaDoseSelecionadaRepository.getIdByIdVacinaAndIdDose(modelo.getId(), 3);
                        vacinacao = (Vacinacao) vacinacaoRepository
                                .getByIdCadastroIndividualAndIdVacinaDose(VacinacaoListaActivity.cadastroIndividual.getId(), idVacinaDose);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Vaccine ids 14 and 15 set the static flag before opening the form.
                    if (modelo.getId() == 14 || modelo.getId() == 15){
                        VacinacaoCadastrarActivity.outras_vacinas = true;
                    }
                    // Blank record with atualizado 99 for a dose that has no stored record, opened
                    // in TagForm.A under Terceira Dose.
                    if (vacinacao == null) { //se vacina nao realizada abri tela para cadastrar uma nova vacina
                        vacinacao = new Vacinacao();
                        vacinacao.setIdVacinaDose(idVacinaDose);
                        vacinacao.setAtualizado(99);
                        abreTelaVisualizarAlterar(vacinacao, TagForm.A, modelo.getDescricao(), "Terceira Dose");
                    }
                    // Existing record with atualizado 1 shows the three-choice dialog for dose 3.
                    if (vacinacao.getAtualizado() == 1) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("Alerta");
                        builder.setMessage("Selecione umas das opções");
                        final Vacinacao vacinacaoSelecionada = vacinacao;
                        builder.setPositiveButton("Alterar", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                abreTelaVisualizarAlterar(vacinacaoSelecionada, TagForm.A, modelo.getDescricao(), "Terceira Dose");
                            }
                        });

                        builder.setNeutralButton("Visualizar", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                abreTelaVisualizarAlterar(vacinacaoSelecionada, TagForm.V, modelo.getDescricao(), "Terceira Dose");
                            }
                        });

                        // Excluir chains into a confirmation dialog before anything is removed.
                        builder.setNegativeButton("Excluir", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                AlertDialog.Builder builderExcluir = new AlertDialog.Builder(activity);
                                builderExcluir.setTitle("Alerta");
                                builderExcluir.setMessage("Deseja realmente excluir este registro ?");
                                builderExcluir.setCancelable(false);
                                builderExcluir.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        try {
                                            // Deletes the dose 3 record by its id, then calls
                                            // atualizar on the list activity.
                                            vacinacaoRepository.deleteById(vacinacaoSelecionada.getId());
                                            activity.atualizar();
                                            Toast.makeText(activity.getApplicationContext(), "Registro excluido com sucesso.", Toast.LENGTH_SHORT).show();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            Toast.makeText(activity.getApplicationContext(), "Não foi possivel excluir este registro.", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                                builderExcluir.setNegativeButton("Não", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                                builderExcluir.show();
                            }
                        });

                        AlertDialog dialog = builder.create();
                        dialog.show();
                    }
                    // Atualizado 0 means view-only access to the dose 3 record.
                    if (vacinacao.getAtualizado() == 0) {
                        abreTelaVisualizarAlterar(vacinacao, TagForm.V, modelo.getDescricao(), "Terceira Dose");
                    }


                    // The long click is consumed whatever branch ran.
                    return true;
                }
            });
        }

        //----------------------------------------------Dose 4 -----------------------------------------
        final Button btnDose4 = (Button) convertView.findViewById(R.id.btn_vacina_dose4);
        // Dose 4 branch, with dose number 4 and title Primeiro Reforço.
        if (list.contains(4)) {
            btnDose4.setBackgroundColor(convertView.getResources().getColor(R.color.vacinaEmAberto));
            int statusVacinacao;
            try {
                // Vaccine-dose id for dose 4, resolved independently of the earlier doses.
                int idVacinaDose = vacinaDoseSelecionadaRepository.getIdByIdVacinaAndIdDose(modelo.getId(), 4);
                statusVacinacao = vacinacaoRepository.statusVacinacao(VacinacaoListaActivity.cadastroIndividual.getId(),
                        idVacinaDose);

                // Only a positive id enables the button; the colour and text follow the status
                // inside this check.
                if (idVacinaDose > 0) {
                    btnDose4.setEnabled(true);

                    // Status 1 gives F on the online finished colour, status 2 gives A on the
                    // finished colour.
                    if (statusVacinacao == 1) {
                        btnDose4.setBackgroundColor(convertView.getResources().getColor(R.color.vacinaFinalizadaOnLine));
                        btnDose4.setText("F");
                    }
                    if (statusVacinacao == 2) {
                        btnDose4.setBackgroundColor(convertView.getResources().getColor(R.color.vacinaFinalizada));
                        btnDose4.setText("A");
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Dose 4 long click repeats the lookup and branching of the earlier doses with its own
            // dose number and title.
            btnDose4.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    Vacinacao vacinacao = new Vacinacao();
                    int idVacinaDose = 0;
                    try {
                        // Resolves the dose 4 id again at click time before fetching the record
                        // for the current individual.
                        idVacinaDose = vacinaDoseSelecionadaRepository.getIdByIdVacinaAndIdDose(modelo.getId(), 4);
                        vacinacao = (Vacinacao) vacinacaoRepository
                                .getByIdCadastroIndividualAndIdVacinaDose(VacinacaoListaActivity.cadastroIndividual.getId(), idVacinaDose);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Static flag set for vaccine ids 14 and 15 exactly as in the other doses.
                    if (modelo.getId() == 14 || modelo.getId() == 15){
                        VacinacaoCadastrarActivity.outras_vacinas = true;
                    }
                    // New dose 4 record gets the resolved id and atualizado 99 and opens in add
                    // mode.
                    if (vacinacao == null) { //se vacina nao realizada abri tela para cadastrar uma nova vacina
                        vacinacao = new Vacinacao();
                        vacinacao.setIdVacinaDose(idVacinaDose);
                        vacinacao.setAtualizado(99);
                        abreTelaVisualizarAlterar(vacinacao, TagForm.A, modelo.getDescricao(), "Primeiro Reforço");
                    }
                    // Atualizado 1 records get the alter, view or delete choice titled Primeiro
                    // Reforço.
                    if (vacinacao.getAtualizado() == 1) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("Alerta");
                        builder.setMessage("Selecione umas das opções");
                        final Vacinacao vacinacaoSelecionada = vacinacao;
                        builder.setPositiveButton("Alterar", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                abreTelaVisualizarAlterar(vacinacaoSelecionada, TagForm.A, modelo.getDescricao(), "Primeiro Reforço");
                            }
                        });

                        builder.setNeutralButton("Visualizar", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                abreTelaVisualizarAlterar(vacinacaoSelecionada, TagForm.V, modelo.getDescricao(), "Primeiro Reforço");
                            }
                        });

                        // Delete asks for confirmation in a non-cancelable dialog.
                        builder.setNegativeButton("Excluir", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                AlertDialog.Builder builderExcluir = new AlertDialog.Builder(activity);
                                builderExcluir.setTitle("Alerta");
                                builderExcluir.setMessage("Deseja realmente excluir este registro ?");
                                builderExcluir.setCancelable(false);
                                builderExcluir.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        try {
                                            // Removes the dose 4 record and calls atualizar before
                                            // the success toast.
                                            vacinacaoRepository.deleteById(vacinacaoSelecionada.getId());
                                            activity.atualizar();
                                            Toast.makeText(activity.getApplicationContext(), "Registro excluido com sucesso.", Toast.LENGTH_SHORT).show();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            Toast.makeText(activity.getApplicationContext(), "Não foi possivel excluir este registro.", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                                builderExcluir.setNegativeButton("Não", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                                builderExcluir.show();
                            }
                        });

                        AlertDialog dialog = builder.create();
                        dialog.show();
                    }
                    // Atualizado 0 records open in TagForm.V only.
                    if (vacinacao.getAtualizado() == 0) {
                        abreTelaVisualizarAlterar(vacinacao, TagForm.V, modelo.getDescricao(), "Primeiro Reforço");
                    }


                    return true;
                }
            });
        }

        //----------------------------------------------Dose 5 -----------------------------------------
        final Button btnDose5 = (Button) convertView.findViewById(R.id.btn_vacina_dose5);
        // Dose 5 branch, with dose number 5 and title Segundo Reforço; it is the last dose this
        // row handles, so dose numbers above 5 in the list are never shown.
        if (list.contains(5)) {
            btnDose5.setBackgroundColor(convertView.getResources().getColor(R.color.vacinaEmAberto));
            int statusVacinacao;
            try {
                // Vaccine-dose id for dose 5 of this vaccine.
                int idVacinaDose = vacinaDoseSelecionadaRepository.getIdByIdVacinaAndIdDose(modelo.getId(), 5);
                statusVacinacao = vacinacaoRepository.statusVacinacao(VacinacaoListaActivity.cadastroIndividual.getId(),
                        idVacinaDose);

                // Enables the fifth button only for a positive id.
                if (idVacinaDose > 0) {
                    btnDose5.setEnabled(true);

                    // Status 1 shows F on vacinaFinalizadaOnLine and status 2 shows A on
                    // vacinaFinalizada.
                    if (statusVacinacao == 1) {
                        btnDose5.setBackgroundColor(convertView.getResources().getColor(R.color.vacinaFinalizadaOnLine));
                        btnDose5.setText("F");
                    }
                    if (statusVacinacao == 2) {
                        btnDose5.setBackgroundColor(convertView.getResources().getColor(R.color.vacinaFinalizada));
                        btnDose5.setText("A");
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Dose 5 long click, same branching on a null record and on atualizado 1 or 0.
            btnDose5.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    Vacinacao vacinacao = new Vacinacao();
                    int idVacinaDose = 0;
                    try {
                        // Re-resolves the dose 5 id and loads the record for the current
                        // individual at click time.
                        idVacinaDose = vacinaDoseSelecionadaRepository.getIdByIdVacinaAndIdDose(modelo.getId(), 5);
                        vacinacao = (Vacinacao) vacinacaoRepository
                                .getByIdCadastroIndividualAndIdVacinaDose(VacinacaoListaActivity.cadastroIndividual.getId(), idVacinaDose);

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Vaccine ids 14 and 15 again set the static flag on the form activity.
                    if (modelo.getId() == 14 || modelo.getId() == 15){
                        VacinacaoCadastrarActivity.outras_vacinas = true;
                    }
                    // Missing dose 5 record leads to a blank one with atualizado 99 opened in add
                    // mode under Segundo Reforço.
                    if (vacinacao == null) { //se vacina nao realizada abri tela para cadastrar uma nova vacina
                        vacinacao = new Vacinacao();
                        vacinacao.setIdVacinaDose(idVacinaDose);
                        vacinacao.setAtualizado(99);
                        abreTelaVisualizarAlterar(vacinacao, TagForm.A, modelo.getDescricao(), "Segundo Reforço");
                    }
                    // Atualizado 1 dose 5 records open the three-choice dialog.
                    if (vacinacao.getAtualizado() == 1) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("Alerta");
                        builder.setMessage("Selecione umas das opções");
                        final Vacinacao vacinacaoSelecionada = vacinacao;
                        builder.setPositiveButton("Alterar", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                abreTelaVisualizarAlterar(vacinacaoSelecionada, TagForm.A, modelo.getDescricao(), "Segundo Reforço");
                            }
                        });

                        builder.setNeutralButton("Visualizar", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                abreTelaVisualizarAlterar(vacinacaoSelecionada, TagForm.V, modelo.getDescricao(), "Segundo Reforço");
                            }
                        });

                        // Excluir for dose 5 also goes through a confirmation dialog.
                        builder.setNegativeButton("Excluir", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                AlertDialog.Builder builderExcluir = new AlertDialog.Builder(activity);
                                builderExcluir.setTitle("Alerta");
                                builderExcluir.setMessage("Deseja realmente excluir este registro ?");
                                builderExcluir.setCancelable(false);
                                builderExcluir.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        try {
                                            // Deletes the dose 5 record and calls atualizar on the
                                            // list activity before confirming with a toast.
                                            vacinacaoRepository.deleteById(vacinacaoSelecionada.getId());
                                            activity.atualizar();
                                            Toast.makeText(activity.getApplicationContext(), "Registro excluido com sucesso.", Toast.LENGTH_SHORT).show();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            Toast.makeText(activity.getApplicationContext(), "Não foi possivel excluir este registro.", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                                builderExcluir.setNegativeButton("Não", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                                builderExcluir.show();
                            }
                        });

                        AlertDialog dialog = builder.create();
                        dialog.show();
                    }
                    // Atualizado 0 dose 5 records open read-only.
                    if (vacinacao.getAtualizado() == 0) {
                        abreTelaVisualizarAlterar(vacinacao, TagForm.V, modelo.getDescricao(), "Segundo Reforço");
                    }
                    return true;
                }
            });
        }

        // Returns the freshly inflated row with all applicable dose buttons configured.
        return convertView;
    }

    /**
     * Hands the record, mode, vaccine name and dose title to VacinacaoCadastrarActivity through
     * its static fields and then starts it; the Intent carries no extras, so these fields are the
     * only data passed, and each call overwrites the values set by the previous one.
     */
    private void abreTelaVisualizarAlterar(Vacinacao vacinacao, TagForm tagForm, String nomeVacina, String doseVacina) {
        VacinacaoCadastrarActivity.tagForm = tagForm;
        VacinacaoCadastrarActivity.vacinacao = vacinacao;
        VacinacaoCadastrarActivity.nomeVacina = nomeVacina;
        VacinacaoCadastrarActivity.doseVacina = doseVacina;
        // The context here only identifies the target class; the launch itself is done by the list
        // activity held by this adapter.
        Intent intent = new Intent(activity.getBaseContext(), VacinacaoCadastrarActivity.class);
        activity.startActivity(intent);
    }

}
