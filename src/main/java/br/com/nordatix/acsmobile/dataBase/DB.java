package br.com.nordatix.acsmobile.dataBase;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Ships a ready-made database in the assets and copies it into the app's databases folder instead
 * of building the schema in onCreate.
 */
public class DB extends SQLiteOpenHelper {
    public static String DB_PATH = "/data/data/br.com.nordatix.acsmobile/databases/";
    public static final String TBL_CLIENTE = "cliente";
    public static final String TBL_AUXILIAR = "auxiliar";
    public static final String TBL_PAIS = "pais";
    public static final String TBL_ESTADO = "estado";
    public static final String TBL_MUNICIPIO = "municipio";
    public static final String TBL_SAUDE_ESTABELECIMENTO= "saude_estabelecimento";
    public static final String TBL_SAUDE_EQUIPE = "saude_equipe";
    public static final String TBL_SAUDE_FUNCIONARIO = "saude_funcionario";
    public static final String TBL_CBO = "saude_cbo";
    public static final String TBL_USUARIO = "usuario";
    public static final String TBL_BAIRRO = "saude_bairro";
    public static final String TBL_SAUDE_MICROAREA = "saude_microarea";
    public static final String TBL_LOGRADOURO = "saude_logradouro";
    public static final String TBL_LOGRADOURO_BAIRRO = "saude_logradouro_bairro";
    public static final String TBL_SAUDE_CADASTRO_DOMICILIAR = "saude_cadastro_domiciliar";
    public static final String TBL_SAUDE_CADASTRO_DOMICILIAR_FAMILIA = "saude_cadastro_domiciliar_familia";
    public static final String TBL_SAUDE_CADASTRO_DOMICILIAR_ANIMAL = "saude_cadastro_domiciliar_animal";
    public static final String TBL_SAUDE_CADASTRO_INDIVIDUAL = "saude_cadastro_individual";
    public static final String TBL_SAUDE_CADASTRO_INDIVIDUAL_SITUACAO_RUA = "saude_cadastro_individual_situacao_rua";
    public static final String TBL_SAUDE_CADASTRO_INDIVIDUAL_SITUACAO_RUA_ORIGEM_ALIMENTACAO = "saude_cadastro_individual_situacao_rua_origem_alimentacao";
    public static final String TBL_SAUDE_CADASTRO_INDIVIDUAL_SITUACAO_RUA_ACESSO_HIGIENE = "saude_cadastro_individual_situacao_rua_acesso_higiene";
    public static final String TBL_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE = "saude_cadastro_individual_condicao_saude";
    public static final String TBL_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE_DOENCA_CARDIACA = "saude_cadastro_individual_condicao_saude_doenca_cardiaca";
    public static final String TBL_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE_DOENCA_RENAL = "saude_cadastro_individual_condicao_saude_doenca_renal";
    public static final String TBL_SAUDE_CADASTRO_INDIVIDUAL_CONDICAO_SAUDE_DOENCA_RESPIRATORIA = "saude_cadastro_individual_condicao_saude_doenca_respiratoria";
    public static final String TBL_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO = "saude_cadastro_individual_socio_demografico";
    public static final String TBL_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO_DEFICIENCIA = "saude_cadastro_individual_socio_demografico_deficiencia";
    public static final String TBL_SAUDE_CADASTRO_INDIVIDUAL_SOCIO_DEMOGRAFICO_RESPONSAVEL_CRIANCA = "saude_cadastro_individual_socio_demografico_responsavel_crianca";
    /**
     * The same name is used for the asset to copy and for the target file.
     */
    private static final String DATABASE_NAME = "acs.db";
    private static final int DATABASE_VERSION = 1;

    /**
     * Static, so every DB instance shares the handle opened last by openDataBase.
     */
    static SQLiteDatabase db;
    public Context context;

    public DB(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
        DB_PATH = context.getDatabasePath(DATABASE_NAME).getParent() + File.separator;
    }
   
    /**
     * Left empty because the tables come from the copied asset file, not from SQL run here.
     */
    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * Nothing migrates here. Raising DATABASE_VERSION would call this and leave the copied schema
     * as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Creates a empty database on the system and rewrites it with  database.
     */
    public void createDataBase() throws IOException{
        // Existence alone decides. Once the file is there it is never copied again, and its
        // content and version are not checked.
        boolean dbExist = checkDataBase();
        if(!dbExist){
            //By calling this method and empty database will be created into the default system path
            //of my application so we are going to be able to overwrite that database with our database.
            this.getWritableDatabase();
            this.close();
            // getWritableDatabase must run first: it creates the databases directory and an empty
            // file that the copy then overwrites byte for byte once its handle is closed.
            copyDataBase();
        }
    }
	
    /**
     * Check if the database already exist to avoid re-copying the file each time you open the application.
     * @return true if it exists, false if it doesn't
     */
    public boolean checkDataBase(){
        return new File(DB_PATH + DATABASE_NAME).exists();
    }

    /**
     * Copies your database from your local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transfering bytestream.
     * */
    public void copyDataBase() throws IOException{
        //Open your local db as the input stream
        InputStream myInput = context.getAssets().open(DATABASE_NAME);
        try {
            // Path to the just created empty db
            String outFileName = DB_PATH + DATABASE_NAME;
            //Open the empty db as the output stream
            OutputStream myOutput = new FileOutputStream(outFileName);
            try {
                //transfer bytes from the inputfile to the outputfile
                byte[] buffer = new byte[1024];
                int length;
                // read returns -1 at end of stream, which ends the loop. For example, a 2500-byte asset is
                // copied in three writes of 1024, 1024 and 452 bytes.
                while ((length = myInput.read(buffer))>0){
                	myOutput.write(buffer, 0, length);
                }
                //Close the streams
                myOutput.flush();
                // The streams are closed in finally blocks, also when an IOException ends the copy.
            } finally {
                myOutput.close();
            }
        } finally {
            myInput.close();
        }
    }

    public void openDataBase() throws SQLException{
        //Open the database
        String myPath = DB_PATH + DATABASE_NAME;

        // A failure here is only printed. db keeps its previous value, which is null if it was
        // never opened.
        try{
            db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
