/*
 * Builds EventModel values that pair an EventType with an optional Bundle of parameters.
 * buildEvent passes a caller-given bundle through, or null when none is given. Each track helper
 * creates a fresh Bundle, stores one string under its own fixed key, and returns it with the
 * caller's type. No state is kept between calls, so any of them can be called in any order.
 */
package com.bratevio.buspamplona.utils.analytics

import android.os.Bundle

class EventBuilder {
    /**
     * A null bundle means the event carries no parameters, as buildEvent(type) produces.
     */
    data class EventModel(val type: EventType, val bundle: Bundle?)

    companion object{

        fun buildEvent(type: EventType,bundle: Bundle? = null):EventModel{
            return EventModel(type,bundle)
        }

        fun trackMapLayerChanged(type: EventType, typeMap:String?):EventModel{
            val bundle = Bundle()
            // A null typeMap is still stored under the key, with a null value.
            bundle.putString("typemap",typeMap)
            return EventModel(type, bundle)
        }

        fun trackInputTextSearched(type: EventType, status: String?):EventModel{
            val bundle = Bundle()
            bundle.putString("status",status )
            return EventModel(type,bundle)
        }

        /**
         * Unlike the helpers above, this one and the rest take a non-null String.
         */
        fun trackDirectionRouteClicked(type: EventType, routeType:String):EventModel{
            val bundle = Bundle()
            bundle.putString("type", routeType)
            return EventModel(type, bundle)
        }

        fun trackServiceDayClicked(type: EventType, serviceDayType:String):EventModel{
            val bundle = Bundle()
            bundle.putString("serviceDayType", serviceDayType)
            return EventModel(type, bundle)
        }

        fun trackCorrespondenceClicked(type: EventType, isActivated:String):EventModel{
            val bundle = Bundle()
            bundle.putString("isActivated", isActivated)
            return EventModel(type, bundle)
        }

        fun trackLanguageClicked(type: EventType, language:String):EventModel{
            val bundle = Bundle()
            bundle.putString("language", language)
            return EventModel(type, bundle)
        }

        fun trackAccessibilityThemeClicked(type: EventType, theme:String):EventModel{
            val bundle = Bundle()
            bundle.putString("theme", theme)
            return EventModel(type, bundle)
        }
    }
}
