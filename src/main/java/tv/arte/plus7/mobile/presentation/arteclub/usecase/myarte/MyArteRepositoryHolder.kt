package tv.arte.plus7.mobile.presentation.arteclub.usecase.myarte

import tv.arte.plus7.core.data.repository.myarte.MyArteRepository

/**
 * Holds the [MyArteRepository].
 */
class MyArteRepositoryHolder(
    val myArteRepository: MyArteRepository
)
