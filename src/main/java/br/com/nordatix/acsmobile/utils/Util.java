package br.com.nordatix.acsmobile.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import br.com.nordatix.acsmobile.R;
import br.com.nordatix.acsmobile.activity.SincronizacaoActivity;
import br.com.nordatix.acsmobile.model.Estabelecimento;
import br.com.nordatix.acsmobile.model.Funcionario;
import br.com.nordatix.acsmobile.repository.EstabelecimentoRepository;
import br.com.nordatix.acsmobile.repository.FuncionarioRepository;
import br.com.nordatix.acsmobile.widget.ClearableEditText;

import in.galaxyofandroid.spinerdialog.SpinnerDialog;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Helpers shared by the screens and repositories. Dates are kept as dd/MM/yyyy text, both in the
 * database and in the forms; an empty text stands for no date.
 */
public final class Util {

    private static final String FORMATO_DATA = "dd/MM/yyyy";

    /**
     * A text field is filled when it holds more than blanks; a check box when it is checked.
     * Otherwise the field shows "Campo obrigatório!".
     */
    public static boolean required(TextView campo) {
        boolean preenchido = campo instanceof CompoundButton
                ? ((CompoundButton) campo).isChecked()
                : campo.getText().toString().trim().length() > 0;
        campo.setError(preenchido ? null : "Campo obrigatório!");
        return preenchido;
    }

    /**
     * The field is filled only by picking in the dialog, which a tap on it opens.
     */
    public static void defineSpinner(ClearableEditText campo, final SpinnerDialog spinnerDialog) {
        campo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinnerDialog.showSpinerDialog();
            }
        });
    }

    /**
     * Text of a date as stored in the database.
     */
    public static String getDataFormatoPadrao(Date data) throws ParseException {
        return new SimpleDateFormat(FORMATO_DATA).format(data);
    }

    /**
     * Date of a text read from the database or typed in a form; blank gives null.
     */
    public static Date getDataString(String data) throws ParseException {
        return stringToDate(data);
    }

    /**
     * Text of a date to show; no date gives an empty text.
     */
    public static String formataData(Date data) {
        return data == null ? "" : new SimpleDateFormat(FORMATO_DATA).format(data);
    }

    /**
     * Date typed in a form; a blank (optional) field gives null.
     */
    public static Date stringToDate(String data) throws ParseException {
        if (data == null || data.trim().isEmpty()) {
            return null;
        }
        return new SimpleDateFormat(FORMATO_DATA).parse(data.trim());
    }

    public static int stringToInt(String valor) {
        return valor == null || valor.trim().isEmpty() ? 0 : Integer.parseInt(valor.trim());
    }

    public static int booleanToInt(boolean valor) {
        return valor ? 1 : 0;
    }

    public static boolean isNotEmpty(CharSequence texto) {
        return texto != null && texto.length() > 0;
    }

    /**
     * Shift (turno) of the current time: 1 morning, 2 afternoon, 3 night.
     */
    public static int verificaHora() {
        int hora = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return hora < 12 ? 1 : hora < 18 ? 2 : 3;
    }

    public static void showMsgToast(Context context, String mensagem) {
        Toast.makeText(context, mensagem, Toast.LENGTH_LONG).show();
    }

    /**
     * Without the establishment's CNES no record can be made: the configuration has to be
     * synchronised first.
     */
    public static void chamaSincronizacaoSemCodigoCnes(Context context) {
        showMsgToast(context, "Sincronize as configurações antes de continuar.");
        context.startActivity(new Intent(context, SincronizacaoActivity.class));
    }

    public static void sobre(Context context) {
        String versao = "";
        try {
            versao = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        new AlertDialog.Builder(context)
                .setTitle(R.string.app_name)
                .setMessage("Agente Comunitário de Saúde\nVersão " + versao)
                .setPositiveButton("OK", null)
                .show();
    }

    /**
     * Refreshes the session's CNES from the establishment of the session's client.
     */
    public static void setEstabelecimentoSessao(Context context) {
        Estabelecimento estabelecimento = (Estabelecimento) EstabelecimentoRepository.getInstance(context).getByIdCliente(Sessao.getIdCliente());
        Sessao.setCodigoCnes(estabelecimento != null ? estabelecimento.getCodigoCnes() : 0);
    }

    /**
     * Refreshes the session's micro-area and employee name from the logged-in employee.
     */
    public static void setFuncionarioSessao(Context context) {
        Funcionario funcionario = Sessao.getIdFuncionarioLogado() == null ? null
                : (Funcionario) FuncionarioRepository.getInstance(context).getById(Sessao.getIdFuncionarioLogado());
        Sessao.setMicroArea(funcionario == null ? 0 : funcionario.getIdMicroarea());
        Sessao.setNomeFuncionario(funcionario == null ? "" : funcionario.getNome());
    }

    /** The body of an error answer, or an empty stream when the server sent none. */
    public static InputStream corpoDoErro(HttpURLConnection conexao) {
        InputStream corpo = conexao.getErrorStream();
        return corpo != null ? corpo : new ByteArrayInputStream(new byte[0]);
    }
}
