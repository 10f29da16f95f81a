/*
 * Enumerates four border sides, whose declaration order fixes the ordinals from Top 0 through
 * Right 3.
 */
package com.zalvera.compose_ui

enum class BorderDirection { Top, Bottom, Left, Right }
