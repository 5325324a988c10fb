/*
 * Shows a fixed, ordered list of signal explanations in a RecyclerView, where each entry is a
 * section title, a temperature banner image, or an icon with its description text. getItemViewType
 * picks a row kind from which of an entry's three resource ids are -1. onCreateViewHolder inflates
 * the matching layout into one of three holders, and onBindViewHolder hands the entry at that
 * position to the holder's bind. The list never changes, so item count and row kinds stay the same
 * for the adapter's lifetime.
 */
package com.privovio.android_linenrufuture.view.signaldescription

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.databinding.ItemSignalDescriptionContentBinding
import com.privovio.android_linenrufuture.databinding.ItemSignalDescriptionTemperatureBinding
import com.privovio.android_linenrufuture.databinding.ItemSignalDescriptionTitleBinding

@StabilityInferred(parameters = 0)
class SignalsDescriptionAdapter : RecyclerView
.Adapter<SignalsDescriptionAdapter.ItemViewHolder>() {

    // Order here is display order, and each section title row comes before its own entries. -1
    // stands for "no resource": a title row has -1 for both icon and description, and a
    // temperature banner row has an icon but -1 for description. getItemViewType relies on exactly
    // these -1 patterns, so a new entry must follow them to get the intended layout.
    private val signalDescriptions = listOf(
        //如何判斷市況-大盤燈號
        SignalDescriptionData(R.string.twa00_index_light, -1, -1),
        SignalDescriptionData(
            R.string.twa00_index_light,
            R.drawable.icon_sun_taiex_light_bull,
            R.string.description_taiex_light_red
        ),
        SignalDescriptionData(
            R.string.twa00_index_light,
            R.drawable.icon_lightning_taiex_light_bear,
            R.string.description_taiex_light_green
        ),
        SignalDescriptionData(
            R.string.twa00_index_light,
            R.drawable.icon_cloud_taiex_light_flat,
            R.string.description_taiex_light_yellow
        ),
        //現貨市場溫度計
        SignalDescriptionData(R.string.marketTemperature, -1, -1),
        SignalDescriptionData(
            R.string.marketTemperature,
            R.drawable.image_temperature_bull,
            -1
        ),
        SignalDescriptionData(
            R.string.marketTemperature,
            R.drawable.icon_spot_market_temperature_start,
            R.string.description_market_temperature_start
        ),
        SignalDescriptionData(
            R.string.marketTemperature,
            R.drawable.icon_spot_market_temperature_fly,
            R.string.description_market_temperature_fly
        ),
        SignalDescriptionData(
            R.string.marketTemperature,
            R.drawable.icon_spot_market_temperature_move,
            R.string.description_market_temperature_move
        ),
        SignalDescriptionData(
            R.string.marketTemperature,
            R.drawable.icon_spot_market_temperature_push,
            R.string.description_market_temperature_push
        ),
        SignalDescriptionData(
            R.string.marketTemperature,
            R.drawable.icon_spot_market_temperature_bull,
            R.string.description_market_temperature_bull
        ),
        SignalDescriptionData(
            R.string.marketTemperature,
            R.drawable.image_temperature_bear,
            -1
        ),
        SignalDescriptionData(
            R.string.marketTemperature,
            R.drawable.icon_spot_market_temperature_john,
            R.string.description_market_temperature_john
        ),
        SignalDescriptionData(
            R.string.marketTemperature,
            R.drawable.icon_spot_market_temperature_low,
            R.string.description_market_temperature_low
        ),
        SignalDescriptionData(
            R.string.marketTemperature,
            R.drawable.icon_spot_market_temperature_flip,
            R.string.description_market_temperature_flip
        ),
        SignalDescriptionData(
            R.string.marketTemperature,
            R.drawable.icon_spot_market_temperature_press,
            R.string.description_market_temperature_press
        ),
        SignalDescriptionData(
            R.string.marketTemperature,
            R.drawable.icon_spot_market_temperature_bear,
            R.string.description_market_temperature_bear
        ),
        //市場多空指標
        SignalDescriptionData(R.string.bull_bear_light, -1, -1),
        SignalDescriptionData(
            R.string.bull_bear_light,
            R.drawable.icon_bull_horn,
            R.string.description_light_bull_horn
        ),
        SignalDescriptionData(
            R.string.bull_bear_light,
            R.drawable.icon_bear_hand,
            R.string.description_light_bear_hand
        ),
        SignalDescriptionData(
            R.string.bull_bear_light,
            R.drawable.icon_strong_gap_orange,
            R.string.description_light_strong_sign
        ),
        SignalDescriptionData(
            R.string.bull_bear_light,
            R.drawable.icon_strong_gap_green,
            R.string.description_light_weak_sign
        ),
        SignalDescriptionData(
            R.string.bull_bear_light,
            R.drawable.icon_power_index_orange,
            R.string.description_light_trend_positive
        ),
        SignalDescriptionData(
            R.string.bull_bear_light,
            R.drawable.icon_power_index_green,
            R.string.description_light_trend_negative
        )
    )


    // Common base type, so onBindViewHolder can call bind on any of the three row holders without
    // knowing which one it has.
    abstract class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(data: SignalDescriptionData)
    }

    inner class DescriptionTittleViewHolder(private val binding: ItemSignalDescriptionTitleBinding) :
        ItemViewHolder(
            binding.root
        ) {
        /**
         * Reads only titleStringId; a title entry's icon and description ids are -1 and are not
         * touched here.
         */
        override fun bind(data: SignalDescriptionData) {
            val titleContent =
                binding.root.context.resources.getString(data.titleStringId)
            binding.regionTitleTextView.text = titleContent
        }
    }

    inner class DescriptionContentViewHolder(private val binding: ItemSignalDescriptionContentBinding) :
        ItemViewHolder(
            binding.root
        ) {
        /**
         * Both iconDrawableId and descriptionStringId must be real resources here, because this
         * holder looks up each of them and a -1 id cannot be resolved.
         */
        override fun bind(data: SignalDescriptionData) {
            val drawable = AppCompatResources.getDrawable(binding.root.context, data.iconDrawableId)
            binding.descriptionIconImageView.setImageDrawable(drawable)

            val content = binding.root.context.getString(data.descriptionStringId)
            binding.descriptionContentTextView.text = content
        }
    }

    inner class TemperatureIconViewHolder(private val binding: ItemSignalDescriptionTemperatureBinding) :
        ItemViewHolder(binding.root) {
        /**
         * Uses only the icon, because a temperature banner entry carries -1 as its description id.
         */
        override fun bind(data: SignalDescriptionData) {
            val drawable = AppCompatResources.getDrawable(binding.root.context, data.iconDrawableId)
            binding.temperatureImageView.setImageDrawable(drawable)
        }
    }

    override fun getItemCount(): Int {
        return signalDescriptions.size
    }

    // Example with the list as written: index 4 (marketTemperature, -1, -1) gives TYPE_TITLE,
    // index 5 (marketTemperature, image_temperature_bull, -1) gives TYPE_TEMPERATURE, and index 6
    // (marketTemperature, icon, description) gives TYPE_CONTENT.
    override fun getItemViewType(position: Int): Int {
        val data = signalDescriptions[position]
        val titleId = data.titleStringId
        val iconImageId = data.iconDrawableId
        val descriptionStringId = data.descriptionStringId
        // Checked first, because a marketTemperature title row also has a -1 description and would
        // otherwise be classed as a temperature banner.
        return if (iconImageId == -1 && descriptionStringId == -1) {
            TYPE_TITLE
        } else if (titleId == R.string.marketTemperature && descriptionStringId == -1) {
            TYPE_TEMPERATURE
        } else {
            TYPE_CONTENT
        }
    }

    // The holder was created for the type getItemViewType returned at this position, so its bind
    // matches the shape of this entry.
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val data = signalDescriptions[position]
        holder.bind(data)
    }

    // attachToRoot is false in every branch because RecyclerView adds the item view to the parent
    // itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return when (viewType) {
            TYPE_TITLE -> {
                val binding = ItemSignalDescriptionTitleBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ),
                    parent,
                    false
                )
                DescriptionTittleViewHolder(
                    binding
                )
            }
            TYPE_TEMPERATURE -> {
                val binding = ItemSignalDescriptionTemperatureBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
                TemperatureIconViewHolder(
                    binding
                )
            }
            else -> {
                val binding = ItemSignalDescriptionContentBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ),
                    parent,
                    false
                )
                DescriptionContentViewHolder(
                    binding
                )
            }
        }
    }

    // getItemViewType returns these values and onCreateViewHolder matches on them, so they must
    // stay distinct.
    companion object {
        const val TYPE_TITLE = 0
        const val TYPE_CONTENT = 1
        const val TYPE_TEMPERATURE = 2
    }
}
