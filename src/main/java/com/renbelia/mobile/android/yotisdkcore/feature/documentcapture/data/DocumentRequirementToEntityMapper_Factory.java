package com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data;

import inject.AppBarBinding;

import com.renbelia.mobile.android.yotisdkcore.core.data.ObjectiveTypeDataToEntityMapper;
import com.renbelia.mobile.android.yotisdkcore.core.data.TaskToEntityMapper;

/**
 * Builds DocumentRequirementToEntityMapper from four other mappers, each taken from its own
 * provider when get() runs.
 */
public final class DocumentRequirementToEntityMapper_Factory implements AppBarBinding<DocumentRequirementToEntityMapper> {
   private final AppBarBinding<DocumentTypeDataToEntityMapper> documentTypeDataToEntityMapperProvider;
   private final AppBarBinding<ObjectiveTypeDataToEntityMapper> objectiveTypeDataToEntityMapperProvider;
   private final AppBarBinding<TaskToEntityMapper> taskToEntityMapperProvider;
   private final AppBarBinding<ApplicantProfileDataToEntityMapper> applicantProfileDataToEntityMapperProvider;

   public DocumentRequirementToEntityMapper_Factory(AppBarBinding<DocumentTypeDataToEntityMapper> documentTypeDataToEntityMapperProvider, AppBarBinding<ObjectiveTypeDataToEntityMapper> objectiveTypeDataToEntityMapperProvider, AppBarBinding<TaskToEntityMapper> taskToEntityMapperProvider, AppBarBinding<ApplicantProfileDataToEntityMapper> applicantProfileDataToEntityMapperProvider) {
      this.documentTypeDataToEntityMapperProvider = documentTypeDataToEntityMapperProvider;
      this.objectiveTypeDataToEntityMapperProvider = objectiveTypeDataToEntityMapperProvider;
      this.taskToEntityMapperProvider = taskToEntityMapperProvider;
      this.applicantProfileDataToEntityMapperProvider = applicantProfileDataToEntityMapperProvider;
   }

   /**
    * All four providers are resolved on every call, left to right in argument order, and no mapper
    * is kept here, so each result gets whatever instances those providers hand out at that moment.
    */
   @Override
   public DocumentRequirementToEntityMapper get() {
      return newInstance(this.documentTypeDataToEntityMapperProvider.get(), this.objectiveTypeDataToEntityMapperProvider.get(), this.taskToEntityMapperProvider.get(), this.applicantProfileDataToEntityMapperProvider.get());
   }

   public static DocumentRequirementToEntityMapper_Factory create(AppBarBinding<DocumentTypeDataToEntityMapper> documentTypeDataToEntityMapperProvider, AppBarBinding<ObjectiveTypeDataToEntityMapper> objectiveTypeDataToEntityMapperProvider, AppBarBinding<TaskToEntityMapper> taskToEntityMapperProvider, AppBarBinding<ApplicantProfileDataToEntityMapper> applicantProfileDataToEntityMapperProvider) {
      return new DocumentRequirementToEntityMapper_Factory(documentTypeDataToEntityMapperProvider, objectiveTypeDataToEntityMapperProvider, taskToEntityMapperProvider, applicantProfileDataToEntityMapperProvider);
   }

   /**
    * Static so callers holding the four mappers can build one directly, bypassing the providers;
    * arguments go to the constructor in the same order they arrive.
    */
   public static DocumentRequirementToEntityMapper newInstance(DocumentTypeDataToEntityMapper documentTypeDataToEntityMapper, ObjectiveTypeDataToEntityMapper objectiveTypeDataToEntityMapper, TaskToEntityMapper taskToEntityMapper, ApplicantProfileDataToEntityMapper applicantProfileDataToEntityMapper) {
      return new DocumentRequirementToEntityMapper(documentTypeDataToEntityMapper, objectiveTypeDataToEntityMapper, taskToEntityMapper, applicantProfileDataToEntityMapper);
   }
}
