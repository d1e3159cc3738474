package com.renbelia.mobile.android.documentscan.manual.domain.transformer
