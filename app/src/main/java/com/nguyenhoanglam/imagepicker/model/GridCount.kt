package com.nguyenhoanglam.imagepicker.model

import java.io.Serializable

data class GridCount(val portrait: Int, val landscape: Int) : Serializable
