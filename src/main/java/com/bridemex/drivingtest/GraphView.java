package com.bridemex.drivingtest;

import a.a.a.c_2;
import a.a.a.d_2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Shader;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.bridemex.theorytestukcarfreemium.R;

import java.util.ArrayList;

/**
 * Clase que representa la vista para la grafica y sus interacciones
 */
public final class GraphView extends View implements a.a.a.e.e, a.a.a.e.g {
    a.a.a.a_2 chart;            // Representa la gráfica
    int pointCount;
    ArrayList points;
    public String title;
    public float scrollOffset;
    public boolean interactive;

    public boolean cursorMode;  // Variables para la interacción con cursor
    public int[] selectedIndexes = new int[2];
    private PointF touchPoint;

    // Variables para la interacción de selección de rango
    public boolean rangeMode;
    public int[] xPositions = new int[2];
    public int[] yPositions = new int[2];
    public int hitIndex;
    Handler handler = new Handler();

    d_2 renderer = null;

    /**
     * The chart and its dataset are built once here; buildDataset is called nowhere else, so later
     * changes to the points list do not reach the chart.
     */
    public GraphView(Context context, ArrayList points, String title) {
        super(context);
        renderer = new d_2();
        interactive = true;
        this.title = title;

        // Guardamos la lista de puntos. Si la referencia es null, el número de puntos queda a 0.
        this.points = points;
        hitIndex = 0;
        scrollOffset = 0;
        if (this.points != null) {
            // pointCount must be set before buildDataset runs because the loop reads it. With a
            // null list it stays 0 and the series is empty.
            this.pointCount = points.size();
        }

        // Fuentes, grosores y colores usados en los elementos de la gráfica.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // In sp, so fonts, border and point size follow the user's text size setting.
        a.a.c.a.c font1 = new a.a.c.a.c("Arial", 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14F, dm));
        a.a.c.a.c font2 = new a.a.c.a.c("Arial", 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18F, dm));
        float rectBorderThickness = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 2F, dm);
        float pointSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 6F, dm);
        a.a.c.d colorWhite = new a.a.c.d(0);
        a.a.c.d colorBlack = new a.a.c.d(-1);

        // Convierte los puntos en dataset, crea la gráfica y la personaliza para este dataset.
        a.a.b.c.g dataSet = buildDataset();
        String gTitle = context.getString(R.string.title_graph_test);
        // Falls back to the permission label when the graph title string is null or empty.
        if (gTitle == null || gTitle.length() == 0) gTitle = AppGlobals.getPermissionLabel();
        chart = c_2.a(gTitle, context.getString(R.string.tests_done), context.getString(R.string.graph_y_name), dataSet, a.a.a.g.u.b);
        chart.a();

        // Establecemos el color del fondo.
        chart.a(colorWhite);

        // Color y fuente del título de la gráfica.
        chart.b().a(colorBlack);
        chart.b().a(font2);

        a.a.a.g.aa plot = chart.e();

        // Línea de marca cuando hay un valor de referencia definido.
        if (AppGlobals.graphMarkValue != 0) {
            a.a.a.g.z markLine = new a.a.a.g.z(AppGlobals.graphMarkValue, rectBorderThickness);
            plot.a(markLine, a.a.d.d.a);
        }

        plot.d(colorWhite);
        plot.h(colorWhite);
        plot.g(colorWhite);
        plot.p();
        plot.o();

        // Aqui definimos el estilo de la serie y de sus puntos.
        Paint paintSolid = new Paint();
        Paint paintStroke = new Paint();
        Shader shader = new LinearGradient(0, 0, 200, 200, 0x800000A0, 0x800000A0, Shader.TileMode.CLAMP);
        paintSolid.setShader(shader);
        paintStroke.setShader(shader);
        a.a.a.h.b.f seriesRenderer = new a.a.a.h.b.f(paintSolid, paintStroke, true);
        seriesRenderer.a(Boolean.valueOf(true));
        seriesRenderer.h();
        seriesRenderer.a(0, new a.a.c.a.e(-pointSize / 2, -pointSize / 2, pointSize, pointSize), true);
        seriesRenderer.a(0, rectBorderThickness, true);
        seriesRenderer.a(0, new a.a.c.d(0xffcccccc), true);
        plot.a(seriesRenderer);

        // Colores y fuentes de los ejes X e Y.
        a.a.a.b.v XAxis = plot.e();
        XAxis.j();
        XAxis.a(colorBlack);
        XAxis.b(colorBlack);
        XAxis.c(colorBlack);
        XAxis.O();
        XAxis.Q();
        XAxis.a(font1);
        XAxis.b(font1);

        a.a.a.b.v YAxis = plot.i();
        YAxis.a(colorBlack);
        YAxis.c(colorBlack);
        YAxis.b(colorBlack);
        YAxis.a(new a.a.b.f(0, TestConfig.questionCount), true, true);
        YAxis.a(font1);
        YAxis.b(font1);

        // Se establecen como receptores de eventos de la gráfica los objetos actuales.
        chart.a((a.a.a.e.e) this);
        chart.a((a.a.a.e.g) this);
    }

    /**
     * Builds one series named after title, so title must already be set. X is the point's position
     * in the list and Y its value. For example, values 20, 25 and 30 give (0,20), (1,25) and
     * (2,30). Each element must be a GraphPoint or the cast throws ClassCastException.
     */
    private a.a.b.c.g buildDataset() {
        a.a.b.c.j series = new a.a.b.c.j(title);
        for (int i = 0; i < pointCount; i++) {
            GraphPoint gp = (GraphPoint) points.get(i);
            float value = gp.value;
            Double x = new Double(i);
            Double y = new Double(value);
            series.a(new a.a.b.c.f(x, y));
        }
        Log.d("NODES", "" + pointCount);
        a.a.b.c.k dataset = new a.a.b.c.k();
        dataset.a(series);
        return dataset;
    }

    /**
     * Dibuja la gráfica y, si procede, las marcas de cursor o de rango.
     */
    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Passing the rectangle of the current view bounds to the chart
        a.a.c.a.i bounds = new a.a.c.a.i(0, 0, getWidth(), getHeight());

        // We pass the point of a possible click on the chart and the renderer object
        chart.a(canvas, bounds, touchPoint, renderer);
        // Cleared after every draw, so a touch point reaches the chart for a single frame only.
        touchPoint = null;

        // Overlays are drawn after the chart so they appear on top of it.
        if (interactive) {
            // Cursor mode wins: when both flags are set, range overlays are not drawn.
            if (cursorMode) {
                points.get(selectedIndexes[0]);
                Paint paint = new Paint();
                paint.setColor(0xA00000FF);

                // Líneas vertical y horizontal que marcan la posición del cursor.
                canvas.drawLine(xPositions[0], 0, xPositions[0], canvas.getHeight(), paint);
                // A second line one pixel to the right makes the mark two pixels wide, since a
                // default Paint draws hairlines.
                canvas.drawLine(xPositions[0] + 1, 0, xPositions[0] + 1, canvas.getHeight(), paint);

                canvas.drawLine(0, yPositions[0], canvas.getWidth(), yPositions[0], paint);
                canvas.drawLine(0, yPositions[0] + 1, canvas.getWidth(), yPositions[0] + 1, paint);

            } else if (rangeMode) {
                // Range mode: xPositions[0] and xPositions[1] are the start and end columns, and
                // yPositions holds the matching heights for the circles.
                Paint paint = new Paint();
                Paint paintTrans = new Paint();
                paint.setColor(0xFFFFFFFF);
                paintTrans.setColor(0x200000FF);

                // Rectángulo translúcido entre el inicio y el final del rango.
                canvas.drawRect(xPositions[0], 0, xPositions[1], canvas.getHeight(), paintTrans);

                // Linea vertical que donde empieza el rango
                canvas.drawLine(xPositions[0], 0, xPositions[0], canvas.getHeight(), paint);
                // The circle is centred at x + 1, the second of the two pixel columns. Its radius
                // of 6 is in pixels and is not scaled by density.
                canvas.drawLine(xPositions[0] + 1, 0, xPositions[0] + 1, canvas.getHeight(), paint);
                // Circulo en la intersección con la gráfica de datos.
                canvas.drawCircle(xPositions[0] + 1, yPositions[0], 6, paint);

                // Línea vertical donde acaba el rango
                canvas.drawLine(xPositions[1], 0, xPositions[1], canvas.getHeight(), paint);
                canvas.drawLine(xPositions[1] + 1, 0, xPositions[1] + 1, canvas.getHeight(), paint);
                // Circulo en la intersección con la gráfica de datos.
                canvas.drawCircle(xPositions[1] + 1, yPositions[1], 6, paint);
            }
        }
    }

    /**
     * Recibe los eventos táctiles sobre la vista.
     * @param motionEvent Último movimiento táctil ejecutado por el usuario sobre área de la vista gráfica.
     * @return siempre true, indicando que el evento ha sido consumido.
     */
    @Override
    public final boolean onTouchEvent( MotionEvent motionEvent ) {
        // The base class still handles clicks, but its result is ignored. Returning true keeps
        // this view receiving the rest of each gesture.
        super.onTouchEvent(motionEvent);
        return true;
    }
}
