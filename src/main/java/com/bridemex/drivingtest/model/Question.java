package com.bridemex.drivingtest.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Question implements Parcelable {
	
	public Question() {
		answers = new ArrayList<Answer>();
		userInputs = new ArrayList<UserInput>();	// Para preguntas con respuesta tipeada
	}
	
	/**
	 * Read order must match writeToParcel field for field. this() creates the lists that
	 * readTypedList fills.
	 */
	public Question(Parcel in) {
		this();
		id = in.readInt();
		statement = in.readString();
		categoryId = in.readInt();
		image = in.readString();
		video = in.readString();
		explanation = in.readString();
		in.readTypedList(answers, Answer.CREATOR);
		audio = in.readString();
		reference = in.readString();
		timesAnswered = in.readInt();
		timesCorrect = in.readInt();
		successRate = in.readFloat();
		correctAnswerCount = in.readInt();
		// As in writeToParcel, 0 means true and 1 means false.
		answeredCorrectly = (in.readInt() == 0) ? true : false;
		flagged = (in.readInt() == 0) ? true : false;
		isMultiple = (in.readInt() == 0) ? true : false;
		hasTextInput = (in.readInt() == 0) ? true : false;
		in.readTypedList(userInputs, UserInput.CREATOR);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(id);
		out.writeString(statement);
		out.writeInt(categoryId);
		out.writeString(image);
		out.writeString(video);
		out.writeString(explanation);
		// answers sits between explanation and audio in the stream, not at the end.
		out.writeTypedList(answers);
		out.writeString(audio);
		out.writeString(reference);
		out.writeInt(timesAnswered);
		out.writeInt(timesCorrect);
		out.writeFloat(successRate);
		out.writeInt(correctAnswerCount);
		out.writeInt(answeredCorrectly ? 0 : 1);
		out.writeInt(flagged ? 0 : 1);
		out.writeInt(isMultiple ? 0 : 1);
		out.writeInt(hasTextInput ? 0 : 1);
		out.writeTypedList(userInputs);
	}
	
	public static final Parcelable.Creator CREATOR = new QuestionCreator();
	
	public int id;					// ID de la pregunta
	public String statement;		// Texto de la pregunta
	public int categoryId;			// Categoria en la que encuadra
	public String image;			// Archivo imagen asociado
	public String video;            // Archivo video asociado
	public String explanation;		// Texto explicativo para la respuesta correcta
	public ArrayList<Answer> answers;	// Lista de respuestas
	public String audio; 			// Archivo de audio
	public String reference; 		// Referencia al texto del libro de donde lo extrajo (si hay)

	// Campos para la metrica de resultados.
	public int timesAnswered;		// Cuantas veces lo respondio
	public int timesCorrect;		// En cuantas de esas acerto.
	public float successRate;		// Tasa de exito (timesCorrect / timesAnswered)

	// Estos campos se usan durante el examen.
	public boolean flagged;			// Si el usuario lo marco o no
	public int correctAnswerCount; 	// Cantidad de respuestas correctas para esta pregunta
	public boolean answeredCorrectly; 	// Si conteste bien o no
	public boolean isMultiple;          // true si hay mas de una repsuesta correcta (seleccion multiple)
	/**
	 * Set nowhere in this class and not written to the parcel.
	 */
	public int listIndex;				// Posición en la lista completa de resultados.
	public boolean hasTextInput;		// ? Debe poner la respues en un campo de texto
	/**
	 * Replaced with a fresh list when a question loaded from the database has text input.
	 */
	public ArrayList<UserInput> userInputs;
}
