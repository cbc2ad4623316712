/*
 * Marks a highlighted chart point with its y value, shows one of two bottom labels depending on
 * whether the point sits at the x-axis maximum, and draws itself centered above the point.
 */
package jp.co.fenvelin.android.ninshin.view.weight_graph

import android.content.Context
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import jp.co.fenvelin.android.ninshin.R
import jp.co.fenvelin.android.ninshin.extensions.visible
import jp.co.fenvelin.android.ninshin.util.Logger

class WeightGraphMarkerView(context: Context, layoutResource: Int, private val xAxisMaximum: Float) :
        MarkerView(context, layoutResource) {

    private val tvContent: TextView = findViewById(R.id.tvContent)
    private val bottomView1: TextView = findViewById(R.id.bottomView1)
    private val bottomView2: TextView = findViewById(R.id.bottomView2)

    override fun refreshContent(e: Entry, highlight: Highlight) {
        Logger.d("### refreshContent Entry:[$e] ###")
        tvContent.text = e.y.toString()
        // Exact float comparison, so only an entry whose x equals xAxisMaximum shows bottomView2;
        // every other entry shows bottomView1.
        bottomView1.visible(xAxisMaximum != e.x)
        bottomView2.visible(xAxisMaximum == e.x)
        super.refreshContent(e, highlight)
    }

    override fun getOffset(): MPPointF {
        // For a 201x80 marker, integer division gives (-100, -80), centering it with its bottom
        // edge on the point.
        return MPPointF(-(width / 2).toFloat(), -height.toFloat())
    }
}
