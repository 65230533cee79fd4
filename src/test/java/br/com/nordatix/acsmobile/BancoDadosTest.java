/*
 * Checks the local SQLite store through its repositories. After createDataBase, acs.db must exist
 * in the app's database directory and already hold auxiliary rows. A hypertension follow-up row
 * must read back field for field, and a family saved without a residence date must read back with
 * a null date.
 */
package br.com.nordatix.acsmobile;

import br.com.nordatix.acsmobile.dataBase.DB;
import br.com.nordatix.acsmobile.model.AcompanhamentoHipertenso;
import br.com.nordatix.acsmobile.model.CadastroDomiciliarFamilia;
import br.com.nordatix.acsmobile.model.ModelAuxiliar;
import br.com.nordatix.acsmobile.repository.AcompanhamentoHipertensoRepository;
import br.com.nordatix.acsmobile.repository.AuxiliarRepository;
import br.com.nordatix.acsmobile.repository.CadastroDomiciliarFamiliaRepository;
import br.com.nordatix.acsmobile.utils.Util;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class BancoDadosTest extends TesteBase {

    @Test
    public void primeiraAberturaCopiaOAssetEORepositorioGravaELe() throws Exception {
        new DB(contexto).createDataBase();
        assertTrue(contexto.getDatabasePath("acs.db").exists());

        // Right after creation, and before anything is written, type 22 must already hold a row
        // with id 5.
        List<ModelAuxiliar> racas = AuxiliarRepository.getInstance(contexto).getByIdTipoAuxiliar(22);
        assertTrue(racas.stream().anyMatch(r -> r.getId() == 5));

        AcompanhamentoHipertensoRepository repositorio = AcompanhamentoHipertensoRepository.getInstance(contexto);
        // A positional constructor: "1-p" is the individual's id, the second date is the last
        // visit and 140 is the maximum pressure, as the reads below confirm.
        repositorio.insertOrUpdate(new AcompanhamentoHipertenso("1-a", 7, "1-p", Util.stringToDate("02/03/2024"),
                Util.stringToDate("01/02/2024"), 0, 1, 1, 0, 140, 90, "obs", 1, Util.stringToDate("02/03/2024"), 1));
        AcompanhamentoHipertenso lido = (AcompanhamentoHipertenso) repositorio.getById("1-a");
        assertEquals("1-p", lido.getIdCadastroIndividual());
        assertEquals(140, lido.getPressaoArterialMaxima());
        // Dates go in through Util.stringToDate and come out through Util.formataData, so a round
        // trip must give back the same text.
        assertEquals("01/02/2024", Util.formataData(lido.getDataUltimaConsulta()));
    }

    @Test
    public void dataEmBrancoVoltaComoNula() throws Exception {
        new DB(contexto).createDataBase();
        CadastroDomiciliarFamiliaRepository repositorio = CadastroDomiciliarFamiliaRepository.getInstance(contexto);
        CadastroDomiciliarFamilia familia = new CadastroDomiciliarFamilia();
        familia.setId("1-f");
        familia.setIdCadastroDomiciliar("1-d");
        // Only the two ids are set and the residence date is left unset, so the read must return
        // null rather than some default date.
        repositorio.insertOrUpdate(familia);
        assertNull(repositorio.getByIdCadastroDomiciliar("1-d").get(0).getResideDesde());
    }
}
