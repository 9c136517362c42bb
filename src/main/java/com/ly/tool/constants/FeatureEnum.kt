/*
 * Feature identifiers; the only one defined is LOCATION_SPIRIT.
 */
package com.ly.tool.constants

enum class FeatureEnum {
    LOCATION_SPIRIT
}
