package com.bridemex.drivingtest;

import android.app.ProgressDialog;
import android.content.Intent;

import com.bridemex.drivingtest.model.QuestionRepository;

/**
 * Runnable para el inicio del Test de las categorías seleccionadas
 *
 * @see CategoriesActivity
 */
final class StartTestRunnable implements Runnable {

    /** Referencia al activity que crea este runnable. */
    final CategoriesActivity activity;
    final ProgressDialog     progress;

    /**
     * The dialog is kept so it can be dismissed once the test activity has been launched.
     */
    StartTestRunnable(final CategoriesActivity activity, final ProgressDialog progressDialog) {
        this.activity = activity;
        this.progress = progressDialog;
    }

    /** Inicia el test. */
    @Override
    public final void run() {
        // Prepares the test questions
        QuestionRepository.selectRandomQuestions(CategoriesActivity.categories, AppGlobals.selectedPermission, activity.totalQuestions);

        // Launches a new test
        Intent intent = new Intent(CategoriesActivity.instance, TestActivity.class);
        // The questions must be prepared before launching, so TestActivity finds them ready.
        intent.putExtra("Mode", 2);
        intent.putExtra("Question", 0);
        // Request code 0; the result comes back to this CategoriesActivity.
        activity.startActivityForResult(intent, 0);

        // Closes the progress dialog
        progress.dismiss();
    }
}
