package com.bridemex.drivingtest.model;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.util.Log;

import com.bridemex.drivingtest.AppActivity;
import com.bridemex.drivingtest.AppGlobals;
import com.bridemex.drivingtest.PreferenceStore;
import com.bridemex.drivingtest.TestConfig;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

public final class QuestionRepository {

    // Database test sizes
    public static final int testSizes[] = new int[]{10, 20, 30};

    /**
     * Close database and free memory.
     */
    public static void close()
    {
        // getDatabase opens the database if it is not open yet. Clearing the field makes the next
        // getDatabase open it again.
        Database db = getDatabase();
        db.close();
        db.release();
        database = null;
    }

    /**
     * Return the full path for given database file
     * @param fileName file path relative to database directory
     */
    public static String getDbPath(final String fileName)
    {
        return "db/" + fileName;
    }

    /**
     * Return the full path for given document file
     * @param fileName file path relative to documents directory
     */
    public static String getDocPath(final String fileName)
    {
        return "doc/" + fileName;
    }

    /**
     * Return the image full path for given image name
     * @param imageName file path relative to images directory
     */
    private static String getImagePath(final String imageName)
    {
        return "db/images/" + imageName;
    }

    public static String getVideoPath(final String videoFileName) {return "db/videos/" + videoFileName; }

    /**
     * Open an inputstream for the given image file name
     * @param fileName file name relative to images directory
     */
    public static InputStream openImageStream(final String fileName) { return AppGlobals.openAsset(getImagePath(fileName)); }

    /**
     * Load bitmap image from input file relative to image directory
     * @param fileName file name relative to images directory
     */
    public static Bitmap loadImage(String fileName) { return AppGlobals.loadAssetBitmap(getImagePath(fileName)); }

    /**
     * Load bitmap image from input file relative to image directory
     * @param fileName file name relative to image directory
     */
    public static Bitmap getImageBitmap(String fileName) { return AppGlobals.loadAssetBitmap("db/images/" + fileName); }

    /**
     * Returns null rather than an empty list when runQuery reports false.
     */
    public static ArrayList<LicensePermit> getPermits() {
        Database db = getDatabase();
        QueryBuilder qb = prepareQuery(100, "Permisos", 1);
        ArrayList<LicensePermit> permits = null;
        // Columns are read by index: 0 id, 1 name, 2 description.
        qb.fields[0].select("*");
        if (db.runQuery(qb)) {
            permits = new ArrayList<LicensePermit>();
            // do-while: after runQuery returns true, the cursor already sits on the first row.
            do {
                LicensePermit permit = new LicensePermit();
                permit.id = db.getString(0);
                permit.name = db.getString(1);
                permit.description = db.getString(2);
                permits.add(permit);
            } while (db.moveToNext());
            db.closeCursor();
        }
        return permits;
    }

    public static ArrayList<TopicBook> getTopicBooks() {
        Database db = getDatabase();
        // Column 0 is not read; 1 is the title and 2 is the path. Returns null when runQuery
        // reports false.
        QueryBuilder qb = prepareQuery(100, "Documentos", 1);
        ArrayList<TopicBook> books = null;
        qb.orderBy = "ID_Documento";
        qb.fields[0].select("*");
        if (db.runQuery(qb)) {
            books = new ArrayList<TopicBook>();
            do {
                TopicBook book = new TopicBook();
                book.title = db.getString(1);
                book.path = db.getString(2);
                books.add(book);
            } while (db.moveToNext());
            db.closeCursor();
        }
        return books;
    }

    public static ArrayList<CategoryStats> getCategoriesForPermit(final String id) {
        return getCategoriesForPermit(id, false);
    }

    public static ArrayList<CategoryStats> getCategoriesForPermit(final String id, final boolean all) {

        // Open db
        Database db = getDatabase();

        ArrayList<CategoryStats> permitStats = new ArrayList<CategoryStats>();

        // Query for stats
        QueryBuilder qb = prepareQuery(100, "Categorias", 1);
        qb.orderBy = "ID_Categoria";
        qb.fields[0].select("*");
        // Permisos holds ids wrapped in '#', so id B becomes LIKE '%#B#%'. The '#' on both sides
        // stops one id matching part of a longer one.
        qb.where = "Permisos LIKE '%#" + id + "#%'";

        // Simulate limited access if app does not unlocked
        if (!all && AppGlobals.getProUpgradeState() != 1) {
            qb.where += " AND ID_Categoria <= 4";
        }

        if (db.runQuery(qb)) {
            boolean haveCategory = true;
            while (haveCategory) {
                CategoryStats stats = new CategoryStats();
                stats.id = db.getInt(0);
                stats.name = db.getString(1);
                stats.description = db.getString(2);
                stats.shortName = db.getString(3);
                permitStats.add(stats);
                haveCategory = db.moveToNext();
            }

            db.closeCursor();

            // Now, filter categories with no questions
            for (int i = permitStats.size() - 1; i >= 0; --i) {
                CategoryStats stats = permitStats.get(i);

                // prepareQuery reuses one shared builder, so the category query must be finished
                // before this one is prepared.
                db = getDatabase();
                qb = prepareQuery(100, "Questions", 1);
                qb.fields[0].select("count(*)");
                // %% produces a literal % for LIKE. With id B and category 3 this gives Permisos
                // LIKE '%#B#%' AND Categoria == 3.
                final String query = "Permisos LIKE '%%#%s#%%' AND Categoria == %d";
                qb.where = String.format(query, id, stats.id);
                if (db.runQuery(qb)) {
                    stats.questionCount = db.getInt(0);
                    stats.questionCountText = String.valueOf(stats.questionCount);
                }
                db.closeCursor();

                // questionCount stays 0 if the count query fails, so such a category is removed
                // too.
                if (stats.questionCount == 0)
                    permitStats.remove(i);
            }
        }
        else {
            // Callers must handle null here, unlike the empty list when every category has no
            // questions.
            permitStats = null;
        }

        return permitStats;
    }

    public static void loadQuestions(CategoryStats stats, final int type, ArrayList<Question> list) {
        queryQuestions(AppGlobals.selectedPermission, stats, 0, 0, list, type);
    }

    /**
     * Column layout: 0 id, 1 statement, 2 category, 3 image, 4 explanation, 5-10 answers, 11
     * correct mask, 12 audio, 13 attempts, 14 hits, 15 score, 16 reference, 17 multiple flag,
     * 18 permits, 19 video.
     */
    private static void readQuestions(final Database db, final ArrayList<Question> list) {

        // Load questions
        if (db.getCount() != 0) {

            // The caller has just run the query, so the cursor starts on the first row.
            do {
                Question question = new Question();

                question.id = db.getInt(0);
                question.statement = db.getString(1);
                question.categoryId = db.getInt(2);
                question.image = db.getString(3);
                question.explanation = db.getString(4);
                question.video = db.getString(19);
                question.audio = db.getString(12);
                question.reference = db.getString(16);
                question.isMultiple = db.getInt(17) != 0; // isMultiple

                // Stats fields
                question.timesAnswered = db.getInt(13);
                question.timesCorrect = db.getInt(14);
                question.successRate = db.getFloat(15);
                question.flagged = false; // Not flagged by default

                // Now read the answers.
                final String correctMask = db.getString(11);

                question.answers = new ArrayList<Answer>();
                question.correctAnswerCount = 0;
                // Answer j comes from column j+5, and its flag is character j of the mask. Mask
                // positions follow the column even when an earlier answer is null. For example,
                // mask "010000" marks column 6 as correct.
                for (int j = 0; j < 6; j++) // Max six answers
                {
                    String text = db.getString(j + 5);
                    if (text != null) // Only non-null answers are added.
                    {
                        Answer answer = new Answer();
                        answer.text = db.getString(j + 5);
                        answer.text = answer.text.trim();

                        // The mask needs at least as many characters as the highest non-null
                        // answer column requires.
                        if (correctMask.charAt(j) == '1') {
                            answer.correct = true;
                            question.correctAnswerCount++;
                        } else
                            answer.correct = false;

                        answer.marked = false;
                        question.answers.add(answer);
                    }
                }

                // Si la lista contiene un caracteres '^', significa que esta pregunta permite o requiere
                // escribir texto en algun lugar dentro de las respuestas.
                question.hasTextInput = question.answers.get(0).text.indexOf('^') != -1;
                // Only the first answer, before shuffling, decides whether the question takes
                // typed input.
                if (question.hasTextInput)
                    question.userInputs = new ArrayList<UserInput>();

                // Shuffle the answers
                question.answers = shuffle(question.answers);

                // Agregamos la pregunta
                list.add(question);

                // Mientras haya mas filas, seguimos leyendo...
            }
            while (db.moveToNext());
        }
    }

    /**
     * filter 1 selects questions attempted but not always answered right (Score < 1). Filter 2
     * selects questions never attempted; any other value applies no filter. order 1 is random;
     * anything else sorts lowest Score first, then fewest attempts.
     */
    private static void queryQuestions(final String permitId, final CategoryStats stats, final int limit, final int order, final ArrayList<Question> list, final int filter) {

        Database db = getDatabase();

        QueryBuilder qb = prepareQuery(100, "Questions", 1);
        qb.fields[0].select("*");

        final StringBuilder where = new StringBuilder(); // Formar la consulta generica

        // Primero filtramos todas las preguntas del permiso dado.
        where.append(String.format("Permisos LIKE '%%#%s#%%'", permitId));

        // Segundo, si recibimos una categoria, limitamos IDs a esa categoria.
        // Pero si no es una categoria dada, debemos excluir los IDs de categoria que no estan contratados por el usuario.
        if (stats != null)
            where.append(String.format(" AND Categoria = %d", stats.id));
        else {
            // Sin la version completa solo estan contratadas las primeras 4
            if (AppGlobals.getProUpgradeState() != 1) {
                where.append(String.format(" AND Categoria <= %d", 4));
            }
        }

        // Finalmente aplicamos el filtro solicitado.
        if (filter == 1) {
            where.append(" AND N_Intentos > 0 AND Score < 1");
        } else if (filter == 2) {
            where.append(" AND N_Intentos = 0");
        }

        // Finalmente recien armar la consulta final.
        qb.where = where.toString();

        if (order == 1) {
            qb.orderBy = "RANDOM()";
        } else {
            qb.orderBy = "Score, N_Intentos";
        }

        // The limit rides on orderBy, so it only works while orderBy comes last in the built SQL.
        // limit 0 means no limit.
        if (limit != 0) {
            qb.orderBy += " LIMIT " + limit;
        }

        if (db.runQuery(qb)) {
            readQuestions(db, list);
        }

        // Runs even when runQuery fails, so the shared cursor is always released.
        db.closeCursor();
    }

    public static void selectRandomQuestions(ArrayList<CategoryStats> categoryList, String permitId, int totalQuestionsCount) {

        // Reasignar questionCount a todas las categorias
        int available = 0;
        for (int i = 0; i < categoryList.size(); ++i) {
            CategoryStats s = categoryList.get(i);
            s.drawCount = 0;
            if (s.selected)
                available += s.questionCount;
        }

        // Round-robin over selected categories: each pass gives one more question to every
        // category that still has unused ones. With categories of 3 and 10 questions and a total
        // of 10, they get 3 and 7. A total above what the selected categories hold gives them all.
        int selectedQuestions = 0;
        // Ahora reasignar questionCount a las necesarias hasta completar totalQuestionsCount.
        int counter = 0;
        while (selectedQuestions < Math.min(totalQuestionsCount, available)) {
            CategoryStats s = categoryList.get(counter % categoryList.size());
            counter++;
            if (!s.selected)
                continue;
            if (s.drawCount < s.questionCount) {
                ++s.drawCount;
                ++selectedQuestions;
            }
        }

        // After all total count has been assigned to each category, query to the database using each count.
        if (AppGlobals.questionList != null)
            AppGlobals.questionList.clear();
        else
            AppGlobals.questionList = new ArrayList<Question>();

        for (int i = 0; i < categoryList.size(); ++i) {
            CategoryStats stats = categoryList.get(i);
            if (stats.drawCount > 0) {
                // Uses the user's stored order preference for every category's query.
                int orderBy = PreferenceStore.getInstance(AppActivity.getInstance()).getOrderBy();
                queryQuestions(permitId, stats, stats.drawCount, orderBy, AppGlobals.questionList, 0);
            }
        }
    }

    public static void saveTestResult(String permitId, TestResult testResult) {
        // Open db
        Database db = getDatabase();

        QueryBuilder qb = prepareQuery(102, "StatsTestRandom", 3);
        qb.fields[0].set("Fallos", testResult.errorCount);
        qb.fields[1].set("Permiso", permitId);
        // The pass flag is stored as the text "1" or "0".
        qb.fields[2].set("Aprobado", testResult.passed ? "1" : "0");

        db.runQuery(qb);
        db.closeCursor();
    }

    public static TestResult scoreTest(ArrayList<Question> questions) {
        return scoreQuestions(questions);
    }

    public static TestResult scoreExam(ArrayList<Question> questions) {
        return scoreQuestions(questions);
    }

    /**
     * Score the specified question and update the database record.
     */
    private static TestResult scoreQuestions(final ArrayList<Question> questions) {
        TestResult result = new TestResult();

        for (Question question : questions) {

            // Update the question stats
            Database db = getDatabase();
            QueryBuilder qb;

            // Esta pregunta ya fue acertada?
            int hits = 0;
            // Typed-input questions are right, a hit for every answer, when every input equals its
            // non-null correctAnswer exactly. An empty input list scores 0.
            if (question.hasTextInput) {
                if (!question.userInputs.isEmpty()) {
                    hits = question.answers.size();
                    for (UserInput ui : question.userInputs) {
                        if (ui.correctAnswer == null || !ui.correctAnswer.equals(ui.userAnswer)) {
                            hits = 0;
                            break;
                        }
                    }
                }
            }
            // Apartado de banco...
            else {
                // An answer counts when its marked state matches its correct flag, so every answer
                // must match. With 4 answers, 2 correct, marking only those 2 gives 4 hits.
                // Marking one extra gives 3.
                for (Answer a : question.answers) {
                    if (a.correct == a.marked)
                        hits++;
                }
            }


            question.timesAnswered++;       // Cuantas veces lo respondio.
            if (hits == question.answers.size()) {
                question.answeredCorrectly = true;
                question.timesCorrect++;    // Cuantas de esas acerto.
            } else {
                question.answeredCorrectly = false;
            }
            // timesAnswered is at least 1 here, so the division is defined. For example, 3 correct
            // of 4 gives 0.75.
            question.successRate = (float) question.timesCorrect / (float) question.timesAnswered;

            qb = prepareQuery(101, "Questions", 3);
            qb.fields[0].set("N_Intentos", question.timesAnswered);
            qb.fields[1].set("N_Aciertos", question.timesCorrect);
            // Score is set through name and text directly so the float is written as its string
            // form.
            QueryField scoreField = qb.fields[2];
            scoreField.name = "Score";
            scoreField.text = String.valueOf(question.successRate);
            qb.where = "ID_Pregunta = " + question.id;
            db.runQuery(qb);
            db.closeCursor();

            if (question.answeredCorrectly)
                result.correctCount++;
        }

        // Finalmente calcular el puntaje total.
        result.score = (float) result.correctCount / (float) questions.size() * 100;
        result.errorCount = questions.size() - result.correctCount;
        // Passing compares the count of correct answers, not the percentage, with passMark.
        result.passed = result.correctCount >= TestConfig.passMark;

        return result;
    }

    /**
     * questionCount must already be filled, normally by getCategoriesForPermit, before this is
     * called.
     */
    public static void updateCategoryScores(String permitId, ArrayList<CategoryStats> categoryList) {

        for (int i = 0; i < categoryList.size(); ++i) {
            CategoryStats stats = categoryList.get(i);

            Database db = getDatabase();

            QueryBuilder qb = prepareQuery(100, "Questions", 1);
            qb.fields[0].select("sum(Score)");
            final String query = "Permisos LIKE '%%#%s#%%' AND Categoria = %d";
            qb.where = String.format(query, permitId, stats.id);
            if (db.runQuery(qb)) {
                // Each Score lies in 0..1, so their sum over questionCount gives the share. For
                // example, 7.5 over 10 questions gives 75 and the text "75%".
                stats.percentage = (float) (db.getFloat(0) / (float) stats.questionCount) * 100;
                stats.percentText = Math.round(stats.percentage) + "%";
            }
            db.closeCursor();
        }
    }

    public static void startRandomTest() {
        // Query the N number of random questions.
        if (AppGlobals.questionList == null)
            AppGlobals.questionList = new ArrayList<Question>();
        else
            AppGlobals.questionList.clear();

        // A random draw of questionCount questions across all allowed categories, with no attempt
        // filter.
        queryQuestions(AppGlobals.selectedPermission, null, TestConfig.questionCount, 1, AppGlobals.questionList, 0);
    }

    // Obtiene las estadisticas de un usuario en su progreso para un permiso de conducir determinado.
    public static TestStatistics getTestStatistics(String permitId) {
        TestStatistics testStats = new TestStatistics();
        // Replaces the list the constructor made, so results starts empty either way.
        testStats.results = new ArrayList<QuestionResult>();

        // Consultar todas las estadisticas desde la base
        Database db = getDatabase();
        QueryBuilder qb = prepareQuery(100, "StatsTestRandom", 1);
        qb.fields[0].select("*");
        // The permit id is quoted as a string literal, unlike the LIKE patterns on Permisos.
        qb.where = String.format("Permiso=='%s'", permitId);

        // Si no hay resultados, fin
        if (!db.runQuery(qb) || db.getCount() <= 0)
        {
            db.closeCursor();
            testStats.testCount = 0;
            testStats.passedCount = 0;
            testStats.percentage = 0;
        }
        else {
            // Y recorrer uno por uno y agregar a la lista.
            int passedCount = 0;
            int testCount = 0;
            boolean hasResults = true;
            while (hasResults) {
                QuestionResult questionResult = new QuestionResult();
                questionResult.id = db.getInt(0);
                questionResult.errorCount = db.getInt(2);
                // Any non-zero value in column 4 counts as a passed test.
                questionResult.passed = db.getInt(4) != 0;
                testStats.results.add(questionResult);
                ++testCount;
                if (questionResult.passed)
                    ++passedCount;
                hasResults = db.moveToNext();
            }
            db.closeCursor();
            testStats.testCount = testCount;
            testStats.passedCount = passedCount;
            if (testCount > 0)
                testStats.percentage = ((float) passedCount / (float) testCount * 100);
            else
                testStats.percentage = 0;
        }

        return testStats;
    }

    /**
     * Consumes the input list, which is empty on return. The result holds the same elements in
     * random order.
     */
    private static ArrayList shuffle(ArrayList in) {
        ArrayList out = new ArrayList(in.size());
        final Random random = QuestionRepository.random;
        while (in.size() > 0) {
            // Picks a random remaining element, then removes it so it cannot be chosen twice.
            int index = Math.abs(random.nextInt()) % in.size();
            out.add(in.get(index));
            in.remove(index);
        }
        return out;
    }

    public static Database getDatabase() {
        // dbName and dbDirectory must be set before the Database is constructed.
        if (database == null) {
            // Cleanup and reinstall database if version is different from last install.
            Database.dbName = "database.db";
            Database.dbDirectory = AppActivity.getInstance().getFilesDir().getPath() + "/databases/";

            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(AppActivity.getInstance());
            // The 1 here and the 1 written below must change together. If they differ, the file is
            // deleted on every first open.
            if (sp.getInt("database_version_key", 0) != 1) // New database version
            {
                // Delete old database file if present.
                File file = new File(Database.dbDirectory + Database.dbName);
                // delete returns false when no file exists, which is the normal case on a first
                // install.
                if (file.delete()) {
                    Log.d("BBDD", "Old database deleted.");
                }

                // Finally write current version number.
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("database_version_key", 1).apply();
            }

            database = new Database(AppActivity.getInstance());
            if (database.open(AppActivity.getInstance()))
                Log.d("BBDD", "OPEN OK");
            else
                Log.d("BBDD", "OPEN ERROR");
        }
        return database;
    }

    /**
     * Every call returns the same shared builder, so a query must be run before the next
     * prepareQuery. Only six field slots are created, so fieldCount must not exceed 6.
     */
    private static QueryBuilder prepareQuery(final int type, final String table, final int fieldCount) {
        // If some global query is waiting fot use, dont make a new one.
        if (sharedQuery == null) {
            sharedQuery = new QueryBuilder();
            for (int i = 0; i < 6; ++i)
                sharedQuery.fields[i] = new QueryField();
        }
        QueryBuilder qb = sharedQuery;
        qb.queryType = type;
        qb.tableName = table;
        qb.columnCount = fieldCount;
        // Clears clauses left over from the previous query on the shared builder.
        qb.orderBy = null;
        qb.groupBy = null;
        qb.where = null;
        return qb;
    }

    public static Database database;
    /**
     * Seeded from the clock, so the answer order differs between runs.
     */
    private static Random random = new Random(System.currentTimeMillis());
    static QueryBuilder sharedQuery = null;
}
