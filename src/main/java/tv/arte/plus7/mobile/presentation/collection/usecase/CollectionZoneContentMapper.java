/*
 * Turns an EmacZoneContent into a Result of ProgramZones. The first data element becomes the
 * collection's program model, and the zones of the EsiRootResult given at construction are
 * filtered and mapped to ZoneData. Missing content yields Error(NoContent). Otherwise Success
 * carries the program model, the mapped zones and the source's stats.
 */
package tv.arte.plus7.mobile.presentation.collection.usecase;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import esi.EsiRootResult;
import esi.EsiZone;
import kotlin.jvm.functions.Function1;
import program.ProgramZones;
import app.zone2.EsiZoneMapperKt;
import app.zone2.ZoneData;

import tv.arte.plus7.core.model.emac.EmacDataElement;
import tv.arte.plus7.core.model.emac.EmacDataElementKt;
import tv.arte.plus7.core.model.emac.EmacDisplayOptionTemplate;
import tv.arte.plus7.core.model.emac.EmacDisplayOptions;
import tv.arte.plus7.core.model.emac.EmacProgramUiModel;
import tv.arte.plus7.core.model.emac.EmacZoneContent;
import tv.arte.plus7.core.model.result.Failure;
import tv.arte.plus7.core.model.result.Result;

public final class CollectionZoneContentMapper implements Function1<EmacZoneContent, Result<ProgramZones>>{

	public final EsiRootResult contentSource;

	public CollectionZoneContentMapper(EsiRootResult contentSource){
		this.contentSource = contentSource;
	}

	@Override
	public final Result<ProgramZones> invoke(EmacZoneContent emacZoneContent){
		List<EmacDataElement> data = emacZoneContent.getData();
		EmacDataElement dataElement;
		EmacProgramUiModel collectionData;
		// A null data list, or a null result from firstOrNull, leaves collectionData null and yields
		// Error(NoContent).
		if(data != null && (dataElement = CollectionsKt.firstOrNull(data)) != null){
			collectionData = EmacDataElementKt.toEmacProgramUiModel(dataElement);
		}else{
			collectionData = null;
		}
		Result result;
		if(collectionData == null){
			result = new Result.Error(Failure.NoContent.INSTANCE);
		}else{
			EsiRootResult source = this.contentSource;
			Iterable zones = source.getZones();
			// Zones using the single collection content template are left out
			ArrayList filteredZones = new ArrayList<>();
			for(Object zone : zones){
				EmacDisplayOptions displayOptions = ((EsiZone) zone).displayOptions;
				// A zone with no display options has a null template, which never equals the
				// excluded one, so it is kept.
				if((displayOptions != null ? displayOptions.getTemplate() : null) != EmacDisplayOptionTemplate.SINGLE_COLLECTION_CONTENT){
					filteredZones.add(zone);
				}
			}
			ArrayList zoneDataList = new ArrayList<>();
			// Indexes count positions in the filtered list, so a removed template zone shifts
			// later indices down; zones [A, single-collection, B] give B index 1.
			int index = 0;
			for(Object zone : filteredZones){
				int nextIndex = index + 1;
				// index only turns negative after int overflow past Integer.MAX_VALUE, which
				// throwIndexOverflow reports.
				if(index < 0){
					kotlin.collections.CollectionsKt.throwIndexOverflow();
					throw null;
				}
				ZoneData zoneData = EsiZoneMapperKt.toZoneData((EsiZone) zone, index, true);
				// Zones that toZoneData maps to null are dropped but still use up an index, so
				// kept zones can skip numbers, e.g. 0 then 2.
				if(zoneData != null){
					zoneDataList.add(zoneData);
				}
				index = nextIndex;
			}
			result = new Result.Success<>(new ProgramZones(collectionData, zoneDataList, source.getStats()));
		}
		return result;
	}
}
