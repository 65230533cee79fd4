-- acs.db: the database asset that dataBase/DB copies on first start. The build makes it with
--   sqlite3 target/assets/acs.db < src/main/sql/acs.sql
-- (rollback-journal mode). Schema of every table the repositories use, then the lookup rows the
-- forms list; everything else comes from the synchronisation or is entered on the device.

-- DB.DATABASE_VERSION is 1. SQLiteOpenHelper calls onDowngrade (which throws) if the file is
-- higher, and runs the empty onCreate and stamps 1 if the file says 0. Ship 1.
PRAGMA user_version = 1;

-- ---------------------------------------------------------------------------------------------
-- Lookup tables that no code downloads or inserts: only the shipped file can fill them
-- ---------------------------------------------------------------------------------------------

-- AuxiliarRepository (+ its 40 empty subclasses), AuxiliarService, several fragments/adapters.
-- Many lists share the table; the code looks rows up by (id, id_auxiliar_tipo), so the key is
-- composite: a REPLACE on id alone would delete another list's row with the same id.
CREATE TABLE auxiliar (
    id                  INTEGER NOT NULL,
    id_auxiliar_tipo    INTEGER NOT NULL,
    descricao           TEXT,
    status_registro     INTEGER,
    PRIMARY KEY (id, id_auxiliar_tipo)
);

-- PaisRepository and PaisNascimentoRepository (both use "pais").
CREATE TABLE pais (
    id                  INTEGER PRIMARY KEY,
    nome                TEXT,
    status_registro     INTEGER
);

-- EstadoRepository; joined by MunicipioRepository.getAllWithUf (INNER JOIN on id_estado).
CREATE TABLE estado (
    id                  INTEGER PRIMARY KEY,
    nome                TEXT,
    id_pais             INTEGER,
    uf                  TEXT,
    status_registro     INTEGER
);

-- MunicipioRepository.
CREATE TABLE municipio (
    id                  INTEGER PRIMARY KEY,
    id_estado           INTEGER,
    nome                TEXT,
    status_registro     INTEGER
);

-- CboRepository.
CREATE TABLE saude_cbo (
    id                  INTEGER PRIMARY KEY,
    id_cliente          INTEGER,
    codigo              TEXT,
    descricao           TEXT,
    status_registro     INTEGER
);

-- ---------------------------------------------------------------------------------------------
-- Configuration tables filled by SincronizacaoActivity (may ship empty)
-- ---------------------------------------------------------------------------------------------

CREATE TABLE cliente (
    id                  INTEGER PRIMARY KEY,
    id_municipio        INTEGER,
    razao_social        TEXT,
    nome_fantasia       TEXT,
    cnpj                TEXT,
    logo                TEXT,
    status_registro     INTEGER
);

CREATE TABLE usuario (
    id                  INTEGER PRIMARY KEY,
    id_cliente          INTEGER,
    id_sistema          INTEGER,
    usuario             TEXT,
    modulo              TEXT,
    login               TEXT,
    senha               TEXT,
    email               TEXT,
    permissao_log       TEXT,
    master              TEXT,
    data_validade       TEXT,
    foto                TEXT,
    status_registro     INTEGER     -- written from an int, read back with getString
);

CREATE TABLE saude_estabelecimento (
    id                  INTEGER PRIMARY KEY,
    id_cliente          INTEGER,
    codigo_cnes         INTEGER,
    area                INTEGER,
    descricao           TEXT,
    status_registro     INTEGER
);

CREATE TABLE saude_equipe (
    id                  INTEGER PRIMARY KEY,
    id_estabelecimento  INTEGER,
    codigo_ine          INTEGER,
    descricao           TEXT,
    status_registro     INTEGER
);

CREATE TABLE saude_microarea (
    id                  INTEGER PRIMARY KEY,
    id_estabelecimento  INTEGER,
    codigo              INTEGER,
    descricao           TEXT,
    observacao          TEXT,
    status_registro     INTEGER
);

CREATE TABLE saude_funcionario (
    id                  INTEGER PRIMARY KEY,
    id_microarea        INTEGER,
    id_equipe           INTEGER,
    id_usuario          INTEGER,
    id_cbo              INTEGER,
    numero_cartao_sus   TEXT,
    nome                TEXT,
    status_registro     INTEGER
);

CREATE TABLE saude_numero_serie_dispositivo (
    id                  TEXT NOT NULL PRIMARY KEY,
    id_cliente          INTEGER,
    id_sistema          INTEGER,
    numero_serie        TEXT,
    data_update         TEXT,
    atualizado          INTEGER,
    status_registro     INTEGER
);

CREATE TABLE saude_bairro (
    id                  TEXT NOT NULL PRIMARY KEY,
    id_cliente          INTEGER,
    descricao           TEXT,
    status_registro     INTEGER
);

CREATE TABLE saude_logradouro (
    id                  TEXT NOT NULL PRIMARY KEY,
    id_cliente          INTEGER,
    id_tipo_logradouro  INTEGER,
    cep                 TEXT,
    descricao           TEXT,
    status_registro     INTEGER
);

-- No id column: one logradouro links to many bairros.
CREATE TABLE saude_logradouro_bairro (
    id_logradouro       TEXT NOT NULL,
    id_bairro           TEXT NOT NULL,
    status_registro     INTEGER,
    PRIMARY KEY (id_logradouro, id_bairro)
);

-- ---------------------------------------------------------------------------------------------
-- Field records (written on the device and by the record-group downloads)
-- Dates are TEXT (dd/MM/yyyy, or '' for "no date"); flags are INTEGER 0/1.
-- ---------------------------------------------------------------------------------------------

-- Same text as ScriptRepository.atualizaIdLogradouroCadastroDomiciliar, which drops and
-- recreates this table on every start.
CREATE TABLE saude_cadastro_domiciliar (
    id VARCHAR ( 100 ) NOT NULL,
    id_funcionario INTEGER,
    id_municipio INTEGER,
    id_tipo_domicilio  TEXT,
    id_bairro INTEGER,
    id_logradouro INTEGER,
    id_tipo_imovel  INTEGER,
    id_situacao_moradia INTEGER,
    id_localizacao_moradia  INTEGER,
    id_condicao_posse_terra INTEGER,
    id_tipo_acesso_domicilio INTEGER,
    id_tipo_material_construcao INTEGER,
    id_abastecimento_agua INTEGER,
    id_forma_escoamento INTEGER,
    id_tratamento_agua INTEGER,
    id_saude_destino_lixo INTEGER,
    id_microarea INTEGER,
    data_cadastro DATE,
    data_update DATE,
    numero VARCHAR ( 10 ),
    complemento VARCHAR ( 255 ),
    telefone_residencial  VARCHAR ( 15 ),
    telefone_referencial  VARCHAR ( 15 ),
    numero_moradores INTEGER,
    numero_comodos  INTEGER,
    energia_eletrica INTEGER,
    possui_animal  INTEGER,
    quantidade_animal INTEGER,
    latitude REAL,
    longitude REAL,
    observacao TEXT,
    fa INTEGER,
    status_registro INTEGER,
    atualizado INTEGER,
    PRIMARY KEY(id)
);

CREATE TABLE saude_cadastro_domiciliar_familia (
    id                          TEXT NOT NULL PRIMARY KEY,
    id_cadastro_domiciliar      TEXT,
    id_cadastro_individual      TEXT,
    id_renda_familiar           INTEGER,
    numero_prontuario_familiar  TEXT,
    reside_desde                TEXT,
    numero_membro               INTEGER,
    mudou                       INTEGER,
    data_update                 TEXT,
    status_registro             INTEGER
);

CREATE TABLE saude_cadastro_domiciliar_animal (
    id                          TEXT NOT NULL PRIMARY KEY,
    id_cadastro_domiciliar      TEXT,
    id_animal                   INTEGER,
    data_update                 TEXT,
    status_registro             INTEGER
);

CREATE TABLE saude_cadastro_individual (
    id                          TEXT NOT NULL PRIMARY KEY,
    id_cadastro_individual      TEXT,       -- the responsible person's id (dependants)
    id_funcionario              INTEGER,
    id_nacionalidade            INTEGER,
    id_pais_nascimento          INTEGER,
    id_municipio_nascimento     INTEGER,
    id_raca                     INTEGER,
    id_etnia                    INTEGER,
    id_sexo                     INTEGER,
    data_naturalizacao          TEXT,
    portaria_naturalizacao      TEXT,
    data_entrada_brasil         TEXT,
    numero_cartao_sus           TEXT,
    responsavel_familiar        INTEGER,    -- filtered with = 1 / = 0
    nome_completo               TEXT,       -- ORDER BY in getAll
    nome_social                 TEXT,
    data_nascimento             TEXT,
    numero_identificacao_social TEXT,
    nome_completo_mae           TEXT,
    mae_desconhecida            INTEGER,
    nome_completo_pai           TEXT,
    pai_desconhecido            INTEGER,
    telefone_celular            TEXT,
    email                       TEXT,
    observacao                  TEXT,
    data_cadastro               TEXT,
    data_update                 TEXT,
    fa                          INTEGER,
    status_registro             INTEGER,
    atualizado                  INTEGER
);

CREATE TABLE saude_cadastro_individual_condicao_saude (
    id                              TEXT NOT NULL PRIMARY KEY,
    id_cadastro_individual          TEXT,
    esta_gestante                   INTEGER,    -- filtered with = 1
    maternidade_referencia          TEXT,
    id_consideracao_peso            INTEGER,
    esta_fumante                    INTEGER,
    uso_alcool                      INTEGER,
    uso_outras_drogas               INTEGER,
    hipertencao_arterial            INTEGER,    -- filtered with = 1 (spelling as in the code)
    diabetes                        INTEGER,    -- filtered with = 1
    avc_derrame                     INTEGER,
    infarto                         INTEGER,
    doenca_cardiaca                 INTEGER,
    doenca_renal                    INTEGER,
    doenca_respiratoria             INTEGER,
    hanceniase                      INTEGER,    -- spelling as in the code (getter getHanseniase)
    tuberculose                     INTEGER,
    cancer                          INTEGER,
    internacao                      INTEGER,
    motivo_internacao               TEXT,
    tratamento_psiquiatrico         INTEGER,
    acamado                         INTEGER,
    domiciliado                     INTEGER,
    usa_planta_medicinal            INTEGER,
    qual_planta_medicinal           TEXT,
    outras_praticas_complementares  INTEGER,
    outra_condicao_saude1           TEXT,
    outra_condicao_saude2           TEXT,
    outra_condicao_saude3           TEXT,
    data_update                     TEXT,
    status_registro                 INTEGER,
    atualizado                      INTEGER
);

CREATE TABLE saude_cadastro_individual_condicao_saude_doenca_cardiaca (
    id                  TEXT NOT NULL PRIMARY KEY,
    id_condicao_saude   TEXT,
    id_doenca_cardiaca  INTEGER,
    data_update         TEXT,       -- declared in the repository, never written or read
    status_registro     INTEGER,
    atualizado          INTEGER
);

CREATE TABLE saude_cadastro_individual_condicao_saude_doenca_renal (
    id                  TEXT NOT NULL PRIMARY KEY,
    id_condicao_saude   TEXT,
    id_doenca_renal     INTEGER,
    data_update         TEXT,       -- never written or read
    status_registro     INTEGER,
    atualizado          INTEGER
);

CREATE TABLE saude_cadastro_individual_condicao_saude_doenca_respiratoria (
    id                      TEXT NOT NULL PRIMARY KEY,
    id_condicao_saude       TEXT,
    id_doenca_respiratoria  INTEGER,
    data_update             TEXT,   -- never written or read
    status_registro         INTEGER,
    atualizado              INTEGER
);

CREATE TABLE saude_cadastro_individual_situacao_rua (
    id                              TEXT NOT NULL PRIMARY KEY,
    id_cadastro_individual          TEXT,
    situacao_rua                    INTEGER,
    tempo_situacao_rua              INTEGER,    -- holds the TempoSituacaoRua id (auxiliar 29)
    recebe_beneficio                INTEGER,
    possui_referencia_familiar      INTEGER,
    id_vezes_alimentacao            INTEGER,
    acompanhado_outra_instituicao   INTEGER,
    instituicao_acompanhamento      TEXT,
    visita_familiar_frequentemente  INTEGER,
    id_relacao_parentesco           INTEGER,
    acesso_higiene_pessoal          INTEGER,
    data_update                     TEXT,       -- never written or read
    status_registro                 INTEGER,
    atualizado                      INTEGER
);

CREATE TABLE saude_cadastro_individual_situacao_rua_origem_alimentacao (
    id                                  TEXT NOT NULL PRIMARY KEY,
    id_cadastro_individual_situacao_rua TEXT,
    id_origem_alimentacao               INTEGER,
    data_update                         TEXT,   -- never written or read
    status_registro                     INTEGER,
    atualizado                          INTEGER
);

CREATE TABLE saude_cadastro_individual_situacao_rua_acesso_higiene (
    id                                  TEXT NOT NULL PRIMARY KEY,
    id_cadastro_individual_situacao_rua TEXT,
    id_acesso_higiene                   INTEGER,
    data_update                         TEXT,   -- never written or read
    status_registro                     INTEGER,
    atualizado                          INTEGER
);

CREATE TABLE saude_cadastro_individual_socio_demografico (
    id                              TEXT NOT NULL PRIMARY KEY,
    id_cadastro_individual          TEXT,
    id_relacao_parentesco           INTEGER,
    id_cbo                          INTEGER,
    frequenta_escola_creche         INTEGER,
    id_curso_mais_elevado           INTEGER,
    id_situacao_mercado_trabalho    INTEGER,
    id_responsavel_crianca          INTEGER,
    frequenta_cuidador_tradicional  INTEGER,
    participa_grupo_comunitario     INTEGER,
    plano_saude_privado             INTEGER,
    membro_comunidade_tradicional   INTEGER,
    id_comunidade_tradicional       INTEGER,
    orientacao_sexual               INTEGER,    -- holds the "informar orientação sexual" flag
    id_orientacao_sexual            INTEGER,
    informar_identidade_genero      INTEGER,
    id_identidade_genero            INTEGER,
    tem_deficiencia                 INTEGER,
    id_motivo_saida_cadastro        INTEGER,
    data_saida_cadastro             TEXT,
    data_obito                      TEXT,
    numero_do                       TEXT,
    data_update                     TEXT,
    status_registro                 INTEGER,
    atualizado                      INTEGER
);

CREATE TABLE saude_cadastro_individual_socio_demografico_deficiencia (
    id                                          TEXT NOT NULL PRIMARY KEY,
    id_cadastro_individual_socio_demografico    TEXT,
    id_tipo_deficiencia                         INTEGER,
    data_update                                 TEXT,   -- never written, but read (getString)
    status_registro                             INTEGER,
    atualizado                                  INTEGER
);

CREATE TABLE saude_cadastro_individual_socio_demografico_responsavel_crianca (
    id                                          TEXT NOT NULL PRIMARY KEY,
    id_cadastro_individual_socio_demografico    TEXT,
    id_responsavel_crianca                      INTEGER,
    data_update                                 TEXT,   -- never written or read
    status_registro                             INTEGER,
    atualizado                                  INTEGER
);

-- Same text as ScriptRepository.atualizaVisitaDomiciliar, which drops and recreates this table
-- on every start.
CREATE TABLE saude_visita_domiciliar (
    id VARCHAR(100) NOT NULL,
    id_funcionario INTEGER,
    id_cadastro_individual VARCHAR(100),
    id_turno INTEGER,
    id_tipo_imovel INTEGER,
    id_desfecho INTEGER,
    numero_cartao_sus INTEGER,
    data VARCHAR(20),
    numero_prontuario VARCHAR(100),
    visita_compartilhada INTEGER,
    peso Numeric(3,2),
    altura Numeric(1,2),
    observacao TEXT,
    atualizado INTEGER,
    data_update VARCHAR(20),
    status_registro INTEGER,
    PRIMARY KEY(id)
);

CREATE TABLE saude_visita_domiciliar_motivo_visita (
    id                      TEXT NOT NULL PRIMARY KEY,
    id_visita_domiciliar    TEXT,
    id_motivo_visita        INTEGER,
    atualizado              INTEGER,
    status_registro         INTEGER
);

CREATE TABLE saude_acompanhamento_diabetico (
    id                      TEXT NOT NULL PRIMARY KEY,
    id_funcionario          INTEGER,
    id_cadastro_individual  TEXT,
    data                    TEXT,
    dieta                   INTEGER,
    exercicio_fisico        INTEGER,
    insulina                INTEGER,
    hipoglicemiante_oral    INTEGER,
    data_ultima_consulta    TEXT,
    observacao              TEXT,
    data_update             TEXT,
    atualizado              INTEGER,
    status_registro         INTEGER
);

CREATE TABLE saude_acompanhamento_gestante (
    id                              TEXT NOT NULL PRIMARY KEY,
    id_funcionario                  INTEGER,
    id_cadastro_individual          TEXT,
    data                            TEXT,
    data_ultima_regra               TEXT,
    data_provavel_parto             TEXT,
    data_vacina1                    TEXT,
    data_vacina2                    TEXT,
    data_vacina3                    TEXT,
    data_vacina_r                   TEXT,
    estado_nutricional              TEXT,
    data_consulta_pre_natal         TEXT,
    mes_gestacao                    INTEGER,
    seis_mais_gestacao              INTEGER,
    natimorto_aborto                INTEGER,
    trinta_seis_anos_mais           INTEGER,
    menos20anos                     INTEGER,
    sangramento                     INTEGER,
    edema                           INTEGER,
    diabetes                        INTEGER,
    hipertensao                     INTEGER,
    resultado_gestacao_atual        TEXT,
    data_resultado_gestacao_atual   TEXT,
    data_puerperio1                 TEXT,
    data_puerperio2                 TEXT,
    observacao                      TEXT,
    atualizado                      INTEGER,
    data_update                     TEXT,
    status_registro                 INTEGER
);

CREATE TABLE saude_acompanhamento_hipertenso (
    id                      TEXT NOT NULL PRIMARY KEY,
    id_funcionario          INTEGER,
    id_cadastro_individual  TEXT,
    data                    TEXT,
    data_ultima_consulta    TEXT,
    fumante                 INTEGER,
    dieta                   INTEGER,
    medicacao               INTEGER,
    exercicio_fisico        INTEGER,
    pressao_arterial_maxima INTEGER,
    pressao_arterial_minima INTEGER,
    observacao              TEXT,
    data_update             TEXT,
    atualizado              INTEGER,
    status_registro         INTEGER
);

CREATE TABLE saude_vacinacao (
    id                      TEXT NOT NULL PRIMARY KEY,
    id_funcionario          INTEGER,
    id_cadastro_individual  TEXT,
    id_vacina_dose          INTEGER,    -- = saude_vacina_dose_selecionada.id
    tipo                    TEXT,
    data                    TEXT,
    lote                    TEXT,
    unidade                 TEXT,
    data_update             TEXT,
    atualizado              INTEGER,
    status_registro         INTEGER
);

-- Filled by VacinacaoService during the Vacinação sync.
CREATE TABLE saude_vacina_dose_selecionada (
    id                      INTEGER PRIMARY KEY,
    id_vacina               INTEGER,    -- auxiliar type 39 id
    id_dose                 INTEGER,    -- 1..5, hard-coded in VacinacaoListaAdapter
    data_update             TEXT,
    atualizado              INTEGER,
    status_registro         INTEGER
);

-- ---------------------------------------------------------------------------------------------
-- Lookup rows. Ids the code hard-codes: nacionalidade (type 1) 1, 2, 3; raça (22) 5 asks for the
-- etnia; motivo de saída (17) 135 asks for the death date; vacina (39) 14 and 15 are the "outras
-- vacinas"; pais 76 is Brazil.
-- ---------------------------------------------------------------------------------------------

INSERT INTO auxiliar (id, id_auxiliar_tipo, descricao, status_registro) VALUES
    (1, 1, 'Brasileira', 1), (2, 1, 'Naturalizado', 1), (3, 1, 'Estrangeiro', 1),
    (1, 2, 'Rede encanada até o domicílio', 1), (2, 2, 'Poço ou nascente no domicílio', 1), (3, 2, 'Cisterna', 1), (4, 2, 'Carro pipa', 1),
    (1, 3, 'Acesso ao sanitário', 1), (2, 3, 'Banho', 1), (3, 3, 'Higiene bucal', 1), (4, 3, 'Outras', 1),
    (1, 4, 'Gato', 1), (2, 4, 'Cachorro', 1), (3, 4, 'Pássaro', 1), (4, 4, 'Outros', 1),
    (1, 5, 'Quilombolas', 1), (2, 5, 'Ribeirinhos', 1), (3, 5, 'Povos ciganos', 1),
    (1, 6, 'Proprietário', 1), (2, 6, 'Arrendatário', 1), (3, 6, 'Posseiro', 1),
    (1, 7, 'Abaixo do peso', 1), (2, 7, 'Peso adequado', 1), (3, 7, 'Acima do peso', 1),
    (1, 8, 'Creche', 1), (2, 8, 'Ensino fundamental', 1), (3, 8, 'Ensino médio', 1), (4, 8, 'Superior', 1), (5, 8, 'Nenhum', 1),
    (1, 9, 'Visita realizada', 1), (2, 9, 'Visita recusada', 1), (3, 9, 'Ausente', 1),
    (1, 10, 'Coletado', 1), (2, 10, 'Queimado ou enterrado', 1), (3, 10, 'Céu aberto', 1),
    (1, 11, 'Insuficiência cardíaca', 1), (2, 11, 'Outra', 1), (3, 11, 'Não sabe', 1),
    (1, 12, 'Asma', 1), (2, 12, 'DPOC/Enfisema', 1), (3, 12, 'Outra', 1),
    (1, 13, 'Guarani', 1), (2, 13, 'Tupiniquim', 1), (3, 13, 'Yanomami', 1),
    (1, 14, 'Rede coletora de esgoto', 1), (2, 14, 'Fossa séptica', 1), (3, 14, 'Céu aberto', 1),
    (1, 15, 'Homem transexual', 1), (2, 15, 'Mulher transexual', 1), (3, 15, 'Travesti', 1), (4, 15, 'Outro', 1),
    (1, 16, 'Urbana', 1), (2, 16, 'Rural', 1),
    (135, 17, 'Óbito', 1), (136, 17, 'Mudança de território', 1),
    (1, 19, 'Heterossexual', 1), (2, 19, 'Gay', 1), (3, 19, 'Lésbica', 1), (4, 19, 'Bissexual', 1), (5, 19, 'Outro', 1),
    (1, 20, 'Restaurante popular', 1), (2, 20, 'Doação de restaurante', 1), (3, 20, 'Doação de grupo religioso', 1), (4, 20, 'Outras', 1),
    (1, 21, 'Insuficiência renal', 1), (2, 21, 'Outro', 1), (3, 21, 'Não sabe', 1),
    (1, 22, 'Branca', 1), (2, 22, 'Preta', 1), (3, 22, 'Parda', 1), (4, 22, 'Amarela', 1), (5, 22, 'Indígena', 1),
    (1, 23, 'Cônjuge/Companheiro(a)', 1), (2, 23, 'Filho(a)', 1), (3, 23, 'Pai/Mãe', 1), (4, 23, 'Outro parente', 1), (5, 23, 'Não parente', 1),
    (1, 24, 'Até 1/4 de salário mínimo', 1), (2, 24, 'Até 1 salário mínimo', 1), (3, 24, 'Até 2 salários mínimos', 1), (4, 24, 'Mais de 2 salários mínimos', 1),
    (1, 25, 'Adulto responsável', 1), (2, 25, 'Outra criança', 1), (3, 25, 'Creche', 1), (4, 25, 'Sozinha', 1),
    (1, 26, 'Masculino', 1), (2, 26, 'Feminino', 1),
    (1, 27, 'Empregador', 1), (2, 27, 'Assalariado com carteira', 1), (3, 27, 'Autônomo', 1), (4, 27, 'Desempregado', 1), (5, 27, 'Aposentado', 1),
    (1, 28, 'Próprio', 1), (2, 28, 'Alugado', 1), (3, 28, 'Cedido', 1),
    (1, 29, 'Menos de 6 meses', 1), (2, 29, '6 a 12 meses', 1), (3, 29, 'Mais de 1 ano', 1),
    (1, 30, 'Pavimento', 1), (2, 30, 'Chão batido', 1), (3, 30, 'Fluvial', 1),
    (1, 31, 'Auditiva', 1), (2, 31, 'Visual', 1), (3, 31, 'Física', 1), (4, 31, 'Intelectual', 1),
    (1, 32, 'Casa', 1), (2, 32, 'Apartamento', 1), (3, 32, 'Cômodo', 1),
    (1, 33, 'Domicílio', 1), (2, 33, 'Comércio', 1), (3, 33, 'Escola', 1),
    (1, 35, 'Alvenaria com revestimento', 1), (2, 35, 'Madeira', 1), (3, 35, 'Taipa', 1),
    (1, 36, 'Filtração', 1), (2, 36, 'Fervura', 1), (3, 36, 'Cloração', 1), (4, 36, 'Sem tratamento', 1),
    (1, 38, 'Uma vez', 1), (2, 38, 'Duas ou três vezes', 1), (3, 38, 'Mais de três vezes', 1),
    (1, 39, 'BCG', 1), (2, 39, 'Hepatite B', 1), (3, 39, 'Pentavalente', 1), (4, 39, 'Poliomielite (VIP)', 1),
    (5, 39, 'Rotavírus', 1), (6, 39, 'Pneumocócica 10', 1), (7, 39, 'Meningocócica C', 1), (8, 39, 'Febre amarela', 1),
    (9, 39, 'Tríplice viral', 1), (10, 39, 'Hepatite A', 1), (14, 39, 'Outras vacinas I', 1), (15, 39, 'Outras vacinas II', 1);

INSERT INTO pais (id, nome, status_registro) VALUES
    (76, 'Brasil', 1), (32, 'Argentina', 1), (600, 'Paraguai', 1), (862, 'Venezuela', 1), (620, 'Portugal', 1);

INSERT INTO estado (id, nome, id_pais, uf, status_registro) VALUES
    (1, 'Ceará', 76, 'CE', 1), (2, 'Pernambuco', 76, 'PE', 1), (3, 'São Paulo', 76, 'SP', 1);

INSERT INTO municipio (id, id_estado, nome, status_registro) VALUES
    (1, 1, 'Fortaleza', 1), (2, 1, 'Sobral', 1), (3, 2, 'Recife', 1), (4, 3, 'São Paulo', 1);

INSERT INTO saude_cbo (id, id_cliente, codigo, descricao, status_registro) VALUES
    (1, 1, '515105', 'Agente comunitário de saúde', 1), (2, 1, '223505', 'Enfermeiro', 1),
    (3, 1, '715210', 'Pedreiro', 1), (4, 1, '411005', 'Auxiliar de escritório', 1), (5, 1, '999999', 'Estudante', 1);
