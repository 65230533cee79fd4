/*
 * Checks Util's conversions between Date values and "dd/MM/yyyy" text, what blank input turns into
 * (a null date, an empty string, 0), and the required-field check on a text field and a checkbox.
 */
package br.com.nordatix.acsmobile;

import android.widget.CheckBox;
import android.widget.EditText;

import br.com.nordatix.acsmobile.utils.Util;

import org.junit.Test;

import java.util.Calendar;
import java.util.GregorianCalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class UtilTest extends TesteBase {

    @Test
    public void datasDoBancoEDosFormularios() throws Exception {
        // Calendar months start at zero, so this is 5 March 2024 at midnight. The parsed dates
        // must equal it exactly, so parsing has to give a midnight time.
        java.util.Date data = new GregorianCalendar(2024, Calendar.MARCH, 5).getTime();
        assertEquals("05/03/2024", Util.getDataFormatoPadrao(data));
        assertEquals(data, Util.getDataString("05/03/2024"));
        assertEquals(data, Util.stringToDate("05/03/2024"));
        assertEquals("05/03/2024", Util.formataData(data));
    }

    @Test
    public void embrancoNaoEhData() throws Exception {
        // Empty text is not an error: both parsers return null instead of throwing.
        assertNull(Util.getDataString(""));
        assertNull(Util.stringToDate(""));
        assertEquals("", Util.formataData(null));
        assertEquals(0, Util.stringToInt(""));
        assertEquals(12, Util.stringToInt("12"));
    }

    @Test
    public void campoObrigatorio() {
        EditText campo = new EditText(contexto);
        // Two spaces fail the check, so whitespace counts as blank, and the field's error text is
        // set.
        campo.setText("  ");
        assertFalse(Util.required(campo));
        assertEquals("Campo obrigatório!", campo.getError().toString());
        campo.setText("Ana");
        assertTrue(Util.required(campo));
        // A passing check also clears the error set by the failed one above.
        assertNull(campo.getError());

        CheckBox marcado = new CheckBox(contexto);
        assertFalse(Util.required(marcado));
        marcado.setChecked(true);
        assertTrue(Util.required(marcado));
    }
}
